<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%-- A look-up pop-up. Its view bean names the title, the command and its list, the row's id and
     label properties (and a detail one), and either the link to the next look-up or the field
     that the choice fills through pick() in the page that opened the pop-up. --%>
<html>
<head><title><c:out value="${title}"/></title></head>
<body>
<h3><c:out value="${title}"/></h3>
<form method="post" onsubmit="return this.findFilter.value != ''">
Find <input name="findFilter"/> <input type="submit" value="Go"/>
</form>
<table border="1">
<c:forEach items="${requestScope[command][list]}" var="r">
<tr><td><c:choose>
<c:when test="${empty field}"><a href="${link}${r[id]}"><c:out value="${r[label]}"/></a></c:when>
<c:otherwise><a href="#" onclick="opener.pick('${field}', '${r[id]}', this.textContent); window.close(); return false;"><c:out value="${r[label]}"/></a></c:otherwise>
</c:choose></td><c:if test="${not empty detail}"><td><c:out value="${r[detail]}"/></td></c:if></tr>
</c:forEach>
</table>
</body>
</html>
