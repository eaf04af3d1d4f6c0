<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<html>
<head><title>Programs</title></head>
<body>
<c:set var="def" value="${command.archiveDefinition}"/>
<h2>Programs of <c:out value="${def.arcDefName}"/></h2>
<form:form method="post" action="programs.htm">
	<form:errors path="*" element="p"/>
	<input type="hidden" name="_archiveDefinition.submitTypeSaveDraft" value="">
	<input type="hidden" name="_archiveDefinition.submitTypeSubmit" value="">
	<input type="hidden" name="_archiveDefinition.submitTypeSchedule" value="">
	<input type="hidden" name="_archiveDefinition.submitTypePrevious" value="">
	<p>Step sequence <select name="stepSequence"><option value="">as the programs give it</option>
		<c:forEach items="${def.stepSequenceBeanList}" var="s">
		<option value="${s.lookupCode}" ${s.lookupCode == def.stepSequence ? 'selected' : ''}><c:out value="${s.meaning}"/></option></c:forEach></select></p>
	<%@ include file="steps.jspf" %>
	<button name="archiveDefinition.submitTypePrevious" value="true">Previous</button>
	<c:if test="${def.submitTypeView != 'true'}">
		<button name="archiveDefinition.submitTypeSaveDraft" value="true">Save draft</button>
		<button name="archiveDefinition.submitTypeSubmit" value="true">Submit</button>
		<button name="archiveDefinition.submitTypeSchedule" value="true">Schedule</button>
	</c:if>
	<button name="submitTypeCancel" value="cancel">Cancel</button>
	<p><a href="arcdef.htm">Back to the name and connections</a></p>
</form:form>
</body>
</html>
