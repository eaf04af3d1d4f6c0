<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<html>
<head><title>Archive Definition</title></head>
<body>
<h2>Archive Definition</h2>
<c:set var="def" value="${command.archiveDefinition}"/>
<form:form method="post" action="arcdef.htm">
	<form:errors path="*" element="p"/>
	<input type="hidden" name="_archiveDefinition.submitTypeSrc" value="">
	<input type="hidden" name="_archiveDefinition.submitTypeDest" value="">
	<input type="hidden" name="_archiveDefinition.submitTypeProcess" value="">
	<input type="hidden" name="_archiveDefinition.submitTypeNext" value="">
	<p>Name <form:input path="archiveDefinition.arcDefName"/></p>
	<p>Process <form:select path="archiveDefinition.selectedProcessId" items="${def.processBeanList}" itemValue="processId" itemLabel="processDesc"/>
		<button name="archiveDefinition.submitTypeProcess" value="true">Change process</button></p>
	<p>Source <form:select path="archiveDefinition.selectedSrcRepId"><form:option value="0" label="-- choose --"/>
		<form:options items="${def.srcRepList}" itemValue="repId" itemLabel="repName"/></form:select>
		<button name="archiveDefinition.submitTypeSrc" value="true">Show its attributes</button></p>
	<c:set var="attributes" value="${def.srcRepositoryAttrBeanList}"/><c:set var="suffix" value="src"/>
	<%@ include file="attributes.jspf" %>
	<p>Destination <form:select path="archiveDefinition.selectedDestRepId"><form:option value="0" label="-- choose --"/>
		<form:options items="${def.destinationRepList}" itemValue="repId" itemLabel="repName"/></form:select>
		<button name="archiveDefinition.submitTypeDest" value="true">Show its attributes</button></p>
	<c:if test="${not empty def.includeRefData}"><p>The source ${def.includeRefData ? 'includes' : 'does not include'} reference data.</p></c:if>
	<c:set var="attributes" value="${def.destRepositoryAttrBeanList}"/><c:set var="suffix" value="dest"/>
	<%@ include file="attributes.jspf" %>
	<button name="archiveDefinition.submitTypeNext" value="true">Next</button>
	<c:if test="${def.submitTypeView != 'true'}"><button name="save" value="true">Save</button></c:if>
	<button name="submitTypeCancel" value="cancel">Cancel</button>
</form:form>
</body>
</html>
