// The choice of a look-up pop-up of the role pages: the id into its field, the name into the field
// beside it (a role's checkbox is checked); choosing an entity shows its roles.
var names = {hiddenpfvid: 'pfversion', metaApplicationId: 'appName', entityId: 'entityName', hiddenRoleId: 'roleName'};
function pick(field, value, label) {
	document.getElementById(field + row).value = value;
	var shown = document.getElementById(names[field] + row);
	shown.value = label;
	shown.checked = true;
	var text = document.getElementById('label_' + field + row);
	if (text) {
		text.textContent = label;
	}
	if (field == 'entityId') {
		document.getElementById('entityForm').submit();
	}
}
