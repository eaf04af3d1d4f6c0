<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="command" value="${AssociateRoleCommand}"/>
<c:set var="e" value="${command.associateRoleBeanObj}"/>
<html>
<head><title>Associate Access Roles</title>
<script src="js/lookup.js"></script>
<script src="js/roles.js"></script>
</head>
<body>
<h2>Associate Access Roles to an Entity</h2>
<form id="entityForm" method="post" action="AssociateRole.htm" onsubmit="return this.entityId.value != ''">
<table>
<tr><td>Product family version</td><td><input type="hidden" id="hiddenpfvid" name="hiddenpfvid" value="${e.pfvId}"/>
<input id="pfversion" name="pfversion" value="<c:out value="${e.pfvName}"/>" readonly/>
<a href="PfvPopupForAssociateRole.htm" onclick="return lookup('', this.href)">Choose</a></td></tr>
<tr><td>Application</td><td><input type="hidden" id="metaApplicationId" name="metaApplicationId" value="${e.metaApplicationId}"/>
<input id="appName" name="appName" value="<c:out value="${e.metaApplicationName}"/>" readonly/>
<a href="MetaApplicationPopupForAssociateRole.htm?pfvId=" onclick="return lookup('', this.href, 'hiddenpfvid')">Choose</a></td></tr>
<tr><td>Entity</td><td><input type="hidden" id="entityId" name="entityId" value="${e.entityId == 0 ? '' : e.entityId}"/>
<input id="entityName" name="entityName" value="<c:out value="${e.entityName}"/>" readonly/>
<a href="AssociateRoleEntityNames.htm?applId=" onclick="return lookup('', this.href, 'metaApplicationId')">Choose</a></td></tr>
</table>
<input type="submit" value="Show roles"/>
</form>
<c:if test="${e.entityId > 0}">
<form method="post" action="AssociateRole.htm">
<input type="hidden" name="entityNamesId" value="${e.entityId}"/>
<%@ include file="roleRows.jspf" %>
</form>
</c:if>
<p><a href="ViewRoles.htm">Access roles</a></p>
</body>
</html>
