<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<html>
<head><title>Restore Programs</title></head>
<body>
<c:set var="def" value="${command.archiveDefinition}"/>
<h2>Restore programs: <c:out value="${sessionScope.restoreBeanObj.restoreFlag}"/></h2>
<form:form method="post" action="restoreSteps.htm">
	<%@ include file="steps.jspf" %>
	<button name="archiveDefinition.submitTypePrevious" value="true">Previous</button>
	<button name="archiveDefinition.submitTypeSaveDraft" value="true">Save draft</button>
	<button name="archiveDefinition.submitTypeSubmit" value="true">Submit</button>
</form:form>
</body>
</html>
