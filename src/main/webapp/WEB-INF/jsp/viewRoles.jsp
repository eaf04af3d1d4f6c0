<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="cmd" value="${rolesCommandObj}"/>
<html>
<head><title>Access Roles</title></head>
<body>
<p><a href="index.jsp">Menu</a></p>
<h2>Access Roles</h2>
<form method="post" action="ViewRoles.htm">
<button name="buttonType" value="Create">Create Role</button>
<a href="AssociateRole.htm">Associate roles to entities</a> <a href="AssociateRoleToPartition.htm">Associate roles to partitions</a>
</form>
<table border="1">
<tr><th>Name</th><th>Description</th><th>Start date</th><th>End date</th><th></th></tr>
<c:forEach items="${cmd.rolesList}" var="r">
<tr><td><c:out value="${r.roleName}"/></td><td><c:out value="${r.roleDescription}"/></td>
<td>${r.startDateActive}</td><td>${r.endDateActive}</td>
<td><form method="post" action="ViewRoles.htm">
<input type="hidden" name="submitTypeEdit" value="true"/>
<input type="hidden" name="rolesRecord.roleId" value="${r.roleId}"/>
<input type="hidden" name="rolesRecord.roleName" value="<c:out value="${r.roleName}"/>"/>
<input type="hidden" name="rolesRecord.roleDescription" value="<c:out value="${r.roleDescription}"/>"/>
<input type="hidden" name="rolesRecord.startDateActive" value="${r.startDateActive}"/>
<input type="hidden" name="rolesRecord.endDateActive" value="${r.endDateActive}"/>
<button name="buttonType" value="Edit">Edit</button>
<a href="ViewRoleUsersReport.htm?roleId=${r.roleId}&amp;roleType=fileArchiveAccessRole">Users report</a>
<a href="ViewRoleAssociatedEntitiesReport.htm?roleId=${r.roleId}">Entities report</a>
</form></td></tr>
</c:forEach>
</table>
<h3>My system-defined roles</h3>
<ul><c:forEach items="${cmd.userRoles}" var="r"><li><c:out value="${r.roleName}"/></li></c:forEach></ul>
<h3>Products</h3>
<ul><c:forEach items="${cmd.products}" var="p"><li><c:out value="${p.value}"/> (<c:out value="${p.key}"/>)</li></c:forEach></ul>
<h3>All roles</h3>
<table border="1">
<tr><th>Name</th><th>Type</th><th></th></tr>
<c:forEach items="${cmd.allRoles}" var="r">
<tr><td><c:out value="${r.roleName}"/></td><td>${empty r.roleType ? 'System-defined' : r.roleType}</td>
<td><a href="ViewRoleUsersReport.htm?roleId=${r.roleId}&amp;roleType=${empty r.roleType ? 'systemDefinedRole' : 'fileArchiveAccessRole'}">Users report</a></td></tr>
</c:forEach>
</table>
</body>
</html>
