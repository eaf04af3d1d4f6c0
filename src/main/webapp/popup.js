// Sets the named fields of a form, adding hidden ones it lacks, and submits it.
function submitWith(form, fields) {
	for (var name in fields) {
		if (!form.elements[name]) {
			var input = form.ownerDocument.createElement('input');
			input.type = 'hidden';
			input.name = name;
			form.appendChild(input);
		}
		form.elements[name].value = fields[name];
	}
	form.submit();
}
