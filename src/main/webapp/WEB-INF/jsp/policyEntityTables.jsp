<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Policy Entity Tables</title></head>
<body>
<h2>Policy Entity Tables</h2>
<table border="1">
<tr><th>Table</th></tr>
<c:forEach items="${AssociatePolicyCommand.entityTableList}" var="t">
<tr><td><c:out value="${t.entityTableName}"/></td></tr>
</c:forEach>
</table>
</body>
</html>
