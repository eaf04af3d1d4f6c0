<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<c:set var="edit" value="${archivePolicyCommand.submitTypeEdit == 'true'}"/>
<html>
<head><title>${edit ? 'Edit' : 'Create'} Retention Policy</title>
<script src="js/lookup.js"></script>
<script>
function pick(field, value, label) {
	var role = document.createElement('label');
	role.innerHTML = '<input type="checkbox" name="' + field + '" value="' + value + '" checked> ';
	role.appendChild(document.createTextNode(label + ' '));
	document.getElementById('roles').appendChild(role);
}
</script>
</head>
<body>
<h2>${edit ? 'Edit' : 'Create'} Retention Policy</h2>
<form:form modelAttribute="archivePolicyCommand" method="post">
<input type="hidden" name="${edit ? 'submitTypeEdit' : 'submitTypeAdd'}" value="true"/>
<table>
<tr><td>Name</td><td><form:input path="archivePolicyBeanObj.policyName"/>
<form:errors path="archivePolicyBeanObj.policyName"/></td></tr>
<tr><td>Description</td><td><form:input path="archivePolicyBeanObj.policyDescription" size="60"/></td></tr>
<tr><td>Retention period</td><td><form:input path="archivePolicyBeanObj.retentionPeriod" size="5"/>
<form:select path="archivePolicyBeanObj.retentionScheduleType"><form:option value="YEARS"/><form:option value="MONTHS"/>
<form:option value="DAYS"/></form:select>
<form:errors path="archivePolicyBeanObj.retentionPeriod"/></td></tr>
<tr><td>Records management id</td><td><form:input path="archivePolicyBeanObj.recordsMgmtId"/>
<form:errors path="archivePolicyBeanObj.recordsMgmtId"/></td></tr>
<tr><td>Roles</td><td><span id="roles"><input type="hidden" name="_archivePolicyBeanObj.roleIds" value="on"/>
<c:forEach items="${archivePolicyCommand.shownRoles}" var="r"><label><input type="checkbox"
name="archivePolicyBeanObj.roleIds" value="${r.roleId}" checked> <c:out value="${r.roleName}"/> </label></c:forEach></span>
<a href="AddRolePopup.htm" onclick="return lookup('', this.href)">Add role</a></td></tr>
</table>
<button>Save</button> <button name="submitTypeCancel" value="cancel">Cancel</button>
</form:form>
</body>
</html>
