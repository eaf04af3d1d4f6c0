// Pop-ups of the create security group screen. Without JavaScript each pop-up is a page of its own
// whose choice posts straight back to createSecurityGroup.htm.
function openPopUp(link) {
	window.open(link.href, 'secGroupPopUp', 'width=700,height=500,scrollbars=yes');
	return false;
}

// Posts a pop-up's choice through the opening screen's form (popup.js), so that what was typed
// there is kept.
function choose(choice) {
	var form = window.opener && window.opener.document.getElementById('createSecGroupCommand');
	if (!form) {
		return true;
	}
	var fields = {};
	for (var i = 0; i < choice.elements.length; i++) {
		if (choice.elements[i].name) {
			fields[choice.elements[i].name] = choice.elements[i].value;
		}
	}
	submitWith(form, fields);
	window.close();
	return false;
}
