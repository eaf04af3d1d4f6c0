<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<c:set var="cmd" value="${createSecGroupCommand}"/>
<c:set var="group" value="${cmd.secGrpBean}"/>
<html>
<head>
<title>${group.secGrpEdited ? 'Edit' : 'Create'} Security Group</title>
<script type="text/javascript" src="js/secGroupPopUp.js"></script>
</head>
<body>
<h2>${group.secGrpEdited ? 'Edit' : 'Create'} Security Group</h2>
<c:if test="${not empty cmd.successMsg}"><p><b><c:out value="${cmd.successMsg}"/></b></p></c:if>
<form:form commandName="createSecGroupCommand" action="createSecurityGroup.htm" method="post">
	<form:errors path="*" element="div" cssStyle="color:red"/>
	<table>
		<c:choose>
		<c:when test="${group.secGrpEdited}">
		<tr><td>Name</td><td><form:input path="secGrpBean.newName"/></td></tr>
		<tr><td>Description</td><td><form:input path="secGrpBean.newDesc" size="60"/></td></tr>
		<tr><td>Enabled</td><td><form:checkbox path="secGrpBean.newEnableFlag" value="on"/></td></tr>
		</c:when>
		<c:otherwise>
		<tr><td>Name</td><td><form:input path="secGrpBean.name"/></td></tr>
		<tr><td>Description</td><td><form:input path="secGrpBean.description" size="60"/></td></tr>
		<tr><td>Enabled</td><td><form:checkbox path="secGrpBean.enableFlag" value="on"/></td></tr>
		</c:otherwise>
		</c:choose>
		<tr><td>Repository</td><td>
			<form:hidden path="secGrpBean.repId"/><form:input path="secGrpBean.repositoryName" readonly="true"/>
			<a href="addRepositoryNamesPopUp.htm" onclick="return openPopUp(this)">Choose</a>
			<c:if test="${group.repId != 0}">
				(${group.repTypeId == 1 ? 'source' : 'destination'}, reference data ${group.includeRefData ? '' : 'not '}included)
			</c:if>
		</td></tr>
	</table>
	<p>
		<c:if test="${group.repId != 0}">
			<a href="addPermissionsPopUp.htm?selectedRepId=${group.repId}" onclick="return openPopUp(this)">Add Permission</a>
		</c:if>
		<button type="submit" name="submitType" value="addUserPopUp">Add User</button>
		<button type="submit" name="submitType" value="${group.secGrpEdited ? 'updateSecurityGrp' : 'saveSecurityGrp'}">Save</button>
		<button type="submit" name="submitType" value="cancelSecurityGrp">Cancel</button>
	</p>
</form:form>
<h3>Permissions</h3>
<c:set var="types" value="${group.repId != 0 ? cmd.permissionTypes : null}"/>
<table border="1" cellpadding="4">
	<tr><th>Security element</th><th>Scope</th><th></th></tr>
	<c:forEach items="${group.lstPermissionsBean}" var="permission">
	<tr>
		<td><c:forEach items="${types}" var="type">
			<c:if test="${type.secElmntTypeId == permission.secElmntTypeId}"><c:out value="${type.secElmntTypeName}"/></c:if>
		</c:forEach></td>
		<td><c:out value="${permission.scope}"/></td>
		<td><form method="post" action="createSecurityGroup.htm">
			<input type="hidden" name="deleteId" value="${permission.deletePermissionId}"/>
			<button type="submit" name="submitType" value="deletePermission">Delete</button>
		</form></td>
	</tr>
	</c:forEach>
</table>
<h3>Users</h3>
<table border="1" cellpadding="4">
	<tr><th>User</th><th>Start date</th><th>End date</th><th></th></tr>
	<c:forEach items="${group.lstUserBean}" var="user">
	<tr>
		<td><c:out value="${user.fullName}"/></td>
		<td><c:out value="${user.startDateActive}"/></td>
		<td><c:out value="${user.endDateActive}"/></td>
		<td><form method="post" action="createSecurityGroup.htm">
			<input type="hidden" name="deleteId" value="${user.deleteUserId}"/>
			<button type="submit" name="submitType" value="deleteUser">Delete</button>
		</form></td>
	</tr>
	</c:forEach>
</table>
</body>
</html>
