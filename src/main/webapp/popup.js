// Sets the named inputs of a form, adding hidden ones it lacks (a button of that name is not
// sent by form.submit()), and submits it.
function submitWith(form, fields) {
	for (var name in fields) {
		var input = form.querySelector('input[name="' + name + '"]');
		if (!input) {
			input = form.ownerDocument.createElement('input');
			input.type = 'hidden';
			input.name = name;
			form.appendChild(input);
		}
		input.value = fields[name];
	}
	form.submit();
}
