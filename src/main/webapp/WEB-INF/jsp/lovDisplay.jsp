<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<html>
<head><title>List of Values</title><script src="popup.js"></script>
<script>
function choose(displayValue, returnValue) {
	var fields = {fromLOV: 'Y'};
	fields['${displayFieldName}'] = displayValue;
	fields['${returnFieldName}'] = returnValue;
	submitWith(opener.document.forms[0], fields);
	window.close();
}
</script></head>
<body>
<c:set var="lov" value="${command.lovBean}"/>
<c:url var="all" value="lovDisplay.htm"><c:param name="lovId" value="${lov.lovId}"/>
	<c:param name="displayFieldName" value="${displayFieldName}"/><c:param name="returnFieldName" value="${returnFieldName}"/></c:url>
<form:form method="post" action="${all}">Find <form:input path="lovFilter" required="required"/> <button>Filter</button>
	<a href="${all}">Show all</a></form:form>
<table border="1">
	<tr><c:forEach items="${lov.displayColumns}" var="col"><th><c:out value="${col.columnName}"/></th></c:forEach><th></th></tr>
	<c:forEach items="${lov.rows}" var="row">
	<tr><c:forEach items="${lov.displayColumns}" var="col"><td><c:out value="${row[col.columnName]}"/></td></c:forEach>
		<td><a href="#" onclick="choose('${row[lov.displayColumns[0].columnName]}', '${row[lov.returnColumns[0].columnName]}'); return false;">Choose</a></td></tr>
	</c:forEach>
</table>
</body>
</html>
