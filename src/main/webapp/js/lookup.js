// Look-up pop-ups. lookup() opens one for a row of the page; "from" names the row's field whose
// value ends the URL (the row's entity for its tables), and nothing opens while it is empty. The
// pop-up hands its choice back through the page's own pick(field, value, label).
var row = '';
function lookup(rowNumber, url, from) {
	row = rowNumber;
	if (from) {
		var value = document.getElementById(from + rowNumber).value;
		if (!value) {
			return false;
		}
		url += value;
	}
	window.open(url, 'lookup', 'width=520,height=520,scrollbars=yes');
	return false;
}
