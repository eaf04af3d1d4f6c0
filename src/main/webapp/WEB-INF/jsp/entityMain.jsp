<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<html>
<head><title>Entities</title><script src="popup.js"></script></head>
<body>
<c:set var="def" value="${command.archiveDefinition}"/>
<h2>Entities of <c:out value="${def.arcDefName}"/></h2>
<p>Destination platform: <c:out value="${platformName}"/></p>
<form:form method="post" action="entityMain.htm">
	<button name="submitTypePrevious" value="true">Previous</button>
	<button name="submitTypeNext" value="true">Next</button>
	<c:if test="${def.submitTypeView != 'true'}"><button name="save" value="true">Save</button></c:if>
	<button name="submitTypeCancel" value="cancel">Cancel</button>
	<p><a href="entityLOV.htm?fromEntityPage=Yes" target="entityLOV">Add an entity</a></p>
	<c:forEach items="${def.entitiesList}" var="e" varStatus="es"><c:set var="i" value="${es.index}"/>
	<fieldset><legend><c:out value="${e.entityName}"/></legend>
		Report type <select name="reportType${i}"><c:forEach items="${e.reportTypeBean}" var="t">
			<option value="${t.lookupCode}" ${t.lookupCode == e.reportType ? 'selected' : ''}><c:out value="${t.meaning}"/></option></c:forEach></select>
		<c:if test="${not empty e.associatedPolicyList}">Policy <select name="policyName${i}"><c:forEach items="${e.associatedPolicyList}" var="p">
			<option value="${p.POLICY_ID}" ${p.POLICY_ID == e.policyId ? 'selected' : ''}><c:out value="${p.POLICY_NAME}"/></option></c:forEach></select></c:if>
		<c:if test="${not empty e.roleNameList}">Role <select name="roleName${i}"><c:forEach items="${e.roleNameList}" var="r">
			<option value="${r.key}" ${r.key == e.roleId ? 'selected' : ''}><c:out value="${r.value}"/></option></c:forEach></select></c:if>
		Enabled <input type="checkbox" name="enabledType${i}" ${e.enabledType == 'Y' || e.enabledType == 'on' ? 'checked' : ''}>
		<button name="entityId" value="${e.entityId}">Remove</button>
		<table><c:forEach items="${e.entityParams}" var="p" varStatus="ps"><c:set var="ij" value="${i}${ps.index}"/>
		<tr><td><c:out value="${p.paramLabel}"/></td>
			<td><select name="operatorDisplay${ij}"><c:forEach items="${p.entityOperators}" var="o">
				<option value="${o.operatorId}" ${o.operatorId == p.operatorId ? 'selected' : ''}><c:out value="${o.operatorName}"/></option></c:forEach></select></td>
			<td><input name="${p.paramName}${ij}" value="<c:out value='${p.paramDisplayValue}'/>">
				<input type="hidden" name="returnFieldValue${ij}" value="<c:out value='${p.paramValue}'/>">
				<c:if test="${p.paramLOVId != 0}"><a href="lovDisplay.htm?lovId=${p.paramLOVId}&amp;displayFieldName=${p.paramName}${ij}&amp;returnFieldName=returnFieldValue${ij}" target="lov">List of values</a></c:if></td>
			<td><c:if test="${p.paramDataType == 'T'}">months ago: <input name="calculatedDate${ij}" value="${p.calculatedDate}" readonly>
				<button type="button" onclick="submitWith(this.form, {lovId: '${p.paramLOVId}', entityId: '${e.entityId}', months: this.form['${p.paramName}${ij}'].value})">Calculate</button></c:if></td></tr>
		</c:forEach></table>
	</fieldset>
	</c:forEach>
</form:form>
</body>
</html>
