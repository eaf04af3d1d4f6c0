<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<html>
<head><title>Entities</title><script src="popup.js"></script></head>
<body>
<h2>Entities of the source</h2>
<form:form method="post" action="entityLOV.htm">Name <form:input path="entityFilter"/> <button>Filter</button></form:form>
<table>
	<c:forEach items="${command.entitiesList[0].entityList}" var="e">
	<tr><td><c:out value="${e.entityName}"/></td>
		<td><a href="#" onclick="submitWith(opener.document.forms[0], {entityId: '${e.entityId}'}); window.close(); return false;">Add</a></td></tr>
	</c:forEach>
</table>
</body>
</html>
