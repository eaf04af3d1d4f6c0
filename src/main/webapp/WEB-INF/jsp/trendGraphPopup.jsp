<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Trend Graph</title></head>
<body>
<h2>Trend Graph</h2>
<p>File: <c:out value="${filename}"/></p>
<p>URL: <c:out value="${url}"/></p>
</body>
</html>
