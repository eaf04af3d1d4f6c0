// Pop-ups of the create security group screen. Without JavaScript each pop-up is a page of its own
// whose choice posts straight back to createSecurityGroup.htm.
function openPopUp(link) {
	window.open(link.href, 'secGroupPopUp', 'width=700,height=500,scrollbars=yes');
	return false;
}

// Posts a pop-up's choice through the opening screen's form, so that what was typed there is kept.
function choose(choice) {
	var form = window.opener && window.opener.document.getElementById('createSecGroupCommand');
	if (!form) {
		return true;
	}
	for (var i = 0; i < choice.elements.length; i++) {
		var field = choice.elements[i];
		if (!field.name) {
			continue;
		}
		var target = form.elements[field.name];
		if (!target || (target.type != 'hidden' && target.type != 'text')) {
			target = form.ownerDocument.createElement('input');
			target.type = 'hidden';
			target.name = field.name;
			form.appendChild(target);
		}
		target.value = field.value;
	}
	form.submit();
	window.close();
	return false;
}
