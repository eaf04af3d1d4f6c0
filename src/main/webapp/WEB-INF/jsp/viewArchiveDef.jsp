<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Archive Definitions</title></head>
<body>
<h2>Archive Definitions</h2>
<p><a href="index.jsp">Menu</a></p>
<c:if test="${not empty command.archiveDefinition.message}"><p><c:out value="${command.archiveDefinition.message}"/></p></c:if>
<form method="post" action="viewArchiveDef.htm">
	<input type="hidden" name="archiveDefinition.userId" value="${command.userId}">
	Name <input name="archiveDefinition.arcDefName">
	Made from <input name="startDate" placeholder="yyyy-mm-dd"> to <input name="endDate" placeholder="yyyy-mm-dd">
	<button name="archiveDefinition.submitTypeFilter" value="true">Filter</button>
	<button name="archiveDefinition.submitTypeResetFilter" value="true">Reset filter</button>
	<button name="archiveDefinition.submitTypeAdd" value="true">Add</button>
</form>
<table border="1">
	<tr><th>Name</th><th>Source</th><th>Destination</th><th>Process</th><th>Status</th><th>Made</th><th>Can run</th><th colspan="3"></th></tr>
	<c:forEach items="${command.archiveDefList}" var="d">
	<tr>
		<td><c:out value="${d.arcDefName}"/></td><td><c:out value="${d.srcRepName}"/></td><td><c:out value="${d.destRepName}"/></td>
		<td><c:out value="${d.processName}"/></td><td>${d.draft ? 'Draft' : 'Submitted'}</td><td>${d.createdDate}</td>
		<td>${d.jobStatus ? 'Yes' : 'No'}</td>
		<td><form method="post" action="viewArchiveDef.htm"><input type="hidden" name="archiveDefinition.defId" value="${d.defId}">
			<input type="hidden" name="archiveDefinition.submitTypeView" value="false">
			<button name="archiveDefinition.submitTypeEdit" value="true">Edit</button></form></td>
		<td><form method="post" action="viewArchiveDef.htm"><input type="hidden" name="archiveDefinition.defId" value="${d.defId}">
			<input type="hidden" name="archiveDefinition.submitTypeEdit" value="false">
			<button name="archiveDefinition.submitTypeView" value="true">View</button></form></td>
		<td><form method="post" action="viewArchiveDef.htm"><input type="hidden" name="archiveDefinition.defId" value="${d.defId}">
			<button name="archiveDefinition.submitTypeDelete" value="true">Delete</button></form></td>
	</tr>
	</c:forEach>
</table>
</body>
</html>
