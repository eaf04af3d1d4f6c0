<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="command" value="${AssociateRoleToPartitionCommand}"/>
<jsp:useBean id="repositories" class="com.vallaza.archive.command.RepositoryNamesPopupCommand"/>
<html>
<head><title>Associate Access Roles to Partitions</title>
<script src="js/lookup.js"></script>
<script src="js/roles.js"></script>
</head>
<body>
<h2>Associate Access Roles to Partitions</h2>
<table border="1">
<tr><th>Connection</th><th></th></tr>
<c:forEach items="${repositories.repNames}" var="rep">
<tr><td><c:out value="${rep.repName}"/></td><td><form method="post" action="AssociateRoleToPartition.htm">
<input type="hidden" name="submitType" value="lov"/><input type="hidden" name="repId" value="${rep.repId}"/>
<input type="hidden" name="repName" value="<c:out value="${rep.repName}"/>"/>
<button>${rep.repId == command.repId ? 'Chosen' : 'Choose'}</button></form></td></tr>
</c:forEach>
</table>
<c:if test="${command.repId > 0}">
<form id="entityForm" method="post" action="AssociateRoleToPartition.htm">
<input type="hidden" name="submitType" value="entity"/><input type="hidden" name="submitFrom" value="EntityName"/>
<p>Entity of <c:out value="${command.repName}"/>: <input type="hidden" id="entityId" name="entityId" value="${command.entityId}"/>
<input id="entityName" name="entityName" value="<c:out value="${command.entityName}"/>" readonly/>
<a href="AssociateRoleEntityNames.htm?submitType=AssoRolePartition&amp;fromPage=AssociateRoleToPartition&amp;repId=${command.repId}"
onclick="return lookup('', this.href)">Choose</a></p>
</form>
</c:if>
<c:if test="${command.submitType == 'partitionList'}">
<%-- Every role on the entity sees the selected partitions; unchecking a role removes it. --%>
<form method="post" action="AssociateRoleToPartition.htm">
<input type="hidden" name="submitFrom" value="fromRoles"/>
<p>Partitions<br/><select name="selectedPartitions" multiple size="6">
<c:set var="shown" value=","/>
<c:forEach items="${command.selectedPartitionList}" var="p"><c:if test="${not empty p and not fn:contains(shown, ','.concat(p).concat(','))}">
<c:set var="shown" value="${shown}${p},"/><option selected><c:out value="${p}"/></option></c:if></c:forEach>
<c:forEach items="${command.partitionList}" var="p"><option><c:out value="${p.partitionName}"/></option></c:forEach>
</select></p>
<%@ include file="roleRows.jspf" %>
</form>
</c:if>
<p><a href="ViewRoles.htm">Access roles</a></p>
</body>
</html>
