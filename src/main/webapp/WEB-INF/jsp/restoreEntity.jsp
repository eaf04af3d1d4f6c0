<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<html>
<head><title>Entities</title><script src="popup.js"></script></head>
<body>
<h3>Entities of the source</h3>
<c:set var="rb" value="${command.restoreBeanObj}"/>
<c:set var="repId" value="${rb.selectedTransSrcRepId != 0 ? rb.selectedTransSrcRepId : param.selTransSrcRepId}"/>
<form:form method="post" action="restoreEntity.htm">
	<input type="hidden" name="selTransSrcRepId" value="<c:out value='${repId}'/>">
	<input type="hidden" name="restoreBeanObj.selectedTransSrcRepId" value="<c:out value='${repId}'/>">
	Name <form:input path="restoreBeanObj.entityFilter"/> <button>Find</button>
</form:form>
<table border="1">
	<c:forEach items="${rb.entityBeanList}" var="e">
	<tr><td><a href="#" onclick="submitWith(opener.document.getElementById('restore'), {entityId: '${e.entityId}', entityName: this.textContent}); window.close(); return false;"><c:out value="${e.entityName}"/></a></td></tr>
	</c:forEach>
</table>
</body>
</html>
