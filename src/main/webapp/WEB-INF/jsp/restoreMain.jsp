<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<html>
<head><title>Restore Workbench</title><script src="popup.js"></script></head>
<body>
<h2>Restore Workbench</h2>
<c:set var="rb" value="${command.restoreBeanObj}"/>
<%-- A choice of connection or interim table, and a look-up's choice, post the form at once
     (submitWith) with the restore type it was made for. --%>
<form:form method="post" action="restoreMain.htm" id="restore">
	<form:errors path="*" element="p"/>
	<c:forEach items="submitTypeSrc,submitTypeDest,cycleScheduleType,fullScheduleType,transScheduleType,cancelType" var="f">
	<input type="hidden" name="_restoreBeanObj.${f}" value=""></c:forEach>
	<form:hidden path="restoreBeanObj.restoreFlag"/>
	<c:forEach items="Cycle,Fully,Transaction" var="t">
	<c:set var="p" value="${t == 'Fully' ? 'Full' : t == 'Transaction' ? 'Trans' : ''}"/>
	<fieldset><legend><c:out value="${t == 'Fully' ? 'Full' : t}"/> restore</legend>
	<c:if test="${t == 'Cycle'}">
		<p>Job run <c:out value="${rb.cycleJobId == 0 ? '' : rb.cycleJobId} ${rb.cycleName} ${rb.cycleJobRunDate}"/>
			<a href="restoreCycle.htm" target="lookup">Choose</a></p>
		<c:if test="${rb.cycleJobId != 0}"><p>Definition <c:out value="${rb.cycleDefName}"/>, entity <c:out value="${rb.cycleEntityName}"/></p>
		<table><c:forEach items="${rb.entityParamsList}" var="ep">
			<tr><td><c:out value="${ep.paramLabel}"/></td><td><c:out value="${ep.paramDisplayValue}"/></td></tr></c:forEach></table></c:if>
	</c:if>
	<p>Source <form:select path="restoreBeanObj.selected${p}SrcRepId"
		onchange="submitWith(this.form, {'restoreBeanObj.restoreFlag': '${t}', 'restoreBeanObj.submitTypeSrc': 'true', selectedSrcRepId: this.value})">
		<form:option value="0" label="-- choose --"/><form:options items="${rb.sourceRepList}" itemValue="repId" itemLabel="repName"/></form:select></p>
	<c:if test="${rb.restoreFlag == t}"><c:set var="attributes" value="${rb.srcRepositoryAttrBeanList}"/><c:set var="suffix" value="src"/>
		<%@ include file="attributes.jspf" %></c:if>
	<p>Target <form:select path="restoreBeanObj.selected${p}DestRepId"
		onchange="submitWith(this.form, {'restoreBeanObj.restoreFlag': '${t}', 'restoreBeanObj.submitTypeDest': 'true', selectedDestRepId: this.value})">
		<form:option value="0" label="-- choose --"/><form:options items="${rb.destinationRepList}" itemValue="repId" itemLabel="repName"/></form:select></p>
	<c:if test="${rb.restoreFlag == t}"><c:set var="attributes" value="${rb.destRepositoryAttrBeanList}"/><c:set var="suffix" value="dest"/>
		<%@ include file="attributes.jspf" %></c:if>
	<c:if test="${t == 'Transaction'}">
		<p>Entity <c:out value="${rb.transEntityName}"/>
			<c:if test="${rb.selectedTransSrcRepId != 0}"><a href="restoreEntity.htm?selTransSrcRepId=${rb.selectedTransSrcRepId}" target="lookup">Choose</a></c:if></p>
		<c:if test="${not empty rb.interimTable}"><p>Interim table <select onchange="submitWith(this.form, {interimId: this.value})">
			<option value="0">-- none --</option><c:forEach items="${rb.interimTable}" var="it">
			<option value="${it.key}" ${it.key == rb.transInterimTableId ? 'selected' : ''}><c:out value="${it.value}"/></option></c:forEach></select></p></c:if>
		<table><c:forEach items="${rb.interimDefaultColumnList}" var="col" varStatus="cs"><c:set var="i" value="${cs.index}"/>
			<tr><td><c:out value="${col.columnName}"/></td>
			<td><select name="operatorType${i}"><option>Select</option><c:forEach items="${col.operatorList}" var="o">
				<option ${o.operatorDisplay == col.operatorDisplay ? 'selected' : ''}><c:out value="${o.operatorDisplay}"/></option></c:forEach>
				<option ${not empty col.columnBetweenValue ? 'selected' : ''}>Between</option></select></td>
			<td><input name="${col.id}" value="<c:out value='${col.columnValue}'/>"> and (between) <input name="${col.id}${i}" value="<c:out value='${col.columnBetweenValue}'/>"></td>
			<td><select name="andOrDisplay${i}"><option>AND</option><option ${col.conditionType == 'OR' ? 'selected' : ''}>OR</option></select></td></tr>
		</c:forEach></table>
	</c:if>
	<button name="restoreBeanObj.${t == 'Fully' ? 'full' : t == 'Transaction' ? 'trans' : 'cycle'}ScheduleType" value="true">Next</button>
	</fieldset>
	</c:forEach>
	<button name="restoreBeanObj.cancelType" value="true">Cancel</button>
</form:form>
</body>
</html>
