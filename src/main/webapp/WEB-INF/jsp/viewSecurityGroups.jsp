<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Security Groups</title></head>
<body>
<p><a href="index.jsp">Menu</a></p>
<h2>Security Groups</h2>
<c:set var="cmd" value="${viewSecGrpCommand}"/>
<c:if test="${not empty cmd.successMsg}"><p><b><c:out value="${cmd.successMsg}"/></b></p></c:if>
<form method="post" action="viewSecurityGroups.htm">
	<button type="submit" name="submitType" value="createNewGroup">Create Security Group</button>
	Number of jobs:
	<select name="noOfJobs">
		<c:forEach items="${cmd.lstAMLookUpsFornoOfJobs}" var="lookup">
			<option value="<c:out value="${lookup.lookupCode}"/>"><c:out value="${lookup.meaning}"/></option>
		</c:forEach>
	</select>
</form>
<table border="1" cellpadding="4">
	<tr><th>Name</th><th>Description</th><th>Enabled</th><th>Repository</th><th>Permissions</th><th>Users</th><th></th></tr>
	<c:forEach items="${cmd.lstSecurityBean}" var="group">
	<tr>
		<td><c:out value="${group.name}"/></td>
		<td><c:out value="${group.description}"/></td>
		<td>${group.enableFlag == 'on' ? 'Yes' : 'No'}</td>
		<td><c:out value="${group.repositoryName}"/></td>
		<td><c:forEach items="${group.lstPermissionsBean}" var="permission">
			<c:out value="${permission.secElmntTypeName}: ${permission.scope}"/><br/>
		</c:forEach></td>
		<td><c:forEach items="${group.lstUserBean}" var="user">
			<c:out value="${user.fullName} (${user.startDateActive} to ${user.endDateActive})"/><br/>
		</c:forEach></td>
		<td>
			<form method="post" action="viewSecurityGroups.htm">
				<input type="hidden" name="selectedIdForEdit" value="${group.id}"/>
				<button type="submit" name="submitType" value="editSecGroup">Edit</button>
			</form>
			<form method="post" action="viewSecurityGroups.htm" onsubmit="return confirm('Delete this security group?')">
				<input type="hidden" name="selectedIdForDelete" value="${group.id}"/>
				<input type="hidden" name="selectedSecGrpName" value="<c:out value="${group.name}"/>"/>
				<button type="submit" name="submitType" value="deleteSecGroup">Delete</button>
			</form>
		</td>
	</tr>
	</c:forEach>
</table>
</body>
</html>
