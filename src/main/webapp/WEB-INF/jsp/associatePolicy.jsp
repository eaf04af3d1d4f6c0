<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="command" value="${AssociatePolicyCommand}"/>
<html>
<head><title>Associate Retention Policy</title>
<script src="js/lookup.js"></script>
<script>
// A row's table depends on its entity, and its column on its table: a new choice clears them.
var dependents = { hiddenEntityId: ['hiddenEntityTableId', 'hiddenRetenColumnId'], hiddenEntityTableId: ['hiddenRetenColumnId'] };
function pick(field, value, label) {
	document.getElementById(field + row).value = value;
	var shown = document.getElementById('label_' + field + row);
	if (shown) {
		shown.textContent = label;
	}
	(dependents[field] || []).forEach(function (dependent) {
		pick(dependent, '', '');
	});
}
</script>
</head>
<body>
<h2>Associate Retention Policy to Entities</h2>
<form method="get" action="AssociatePolicy.htm">Policy
<select id="policyId" name="policyId"><c:forEach items="${command.policyNamesList}" var="p">
<option value="${p.policyId}" ${p.policyId == command.policy.policyId ? 'selected' : ''}><c:out value="${p.policyName}"/></option>
</c:forEach></select>
<a href="PolicyNamesPopup.htm" onclick="return lookup('', this.href)">Find</a> <input type="submit" value="Show"/>
</form>
<c:if test="${not empty command.policy}">
<%-- The policy's entity policies, then two new rows; the links choose through the look-ups. --%>
<c:set var="count" value="${fn:length(command.entityDetailsList) + 2}"/>
<form method="post" action="AssociatePolicy.htm?policyId=${command.policy.policyId}">
<input type="hidden" name="count" value="${count}"/>
<table border="1">
<tr><th>Entity</th><th>Table</th><th>Retention column</th><th>Expression</th><th>Delete</th></tr>
<c:forEach begin="1" end="${count}" var="i">
<c:set var="e" value="${command.entityDetailsList[i - 1]}"/>
<tr><td><input type="hidden" name="hiddenEntityPolicyId${i}" value="${e.entityPolicyId}"/>
<input type="hidden" id="hiddenEntityId${i}" name="hiddenEntityId${i}" value="${e.entityId}"/>
<span id="label_hiddenEntityId${i}"><c:if test="${not empty e}"><c:out value="${e.pfvName} / ${e.metaApplicationName} / ${e.entityName}"/></c:if></span>
<a href="PfvPopup.htm" onclick="return lookup(${i}, this.href)">Choose</a></td>
<td><input type="hidden" id="hiddenEntityTableId${i}" name="hiddenEntityTableId${i}" value="${e.entityTableId == 0 ? '' : e.entityTableId}"/>
<span id="label_hiddenEntityTableId${i}"><c:out value="${e.entityTableName}"/></span>
<a href="EntityTablesPopup.htm?entityId=" onclick="return lookup(${i}, this.href, 'hiddenEntityId')">Choose</a></td>
<td><input type="hidden" id="hiddenRetenColumnId${i}" name="hiddenRetenColumnId${i}" value="${e.retentionColumnId == 0 ? '' : e.retentionColumnId}"/>
<span id="label_hiddenRetenColumnId${i}"><c:out value="${e.retentionColumnName}"/></span>
<a href="RetentionColPopup.htm?entityTableId=" onclick="return lookup(${i}, this.href, 'hiddenEntityTableId')">Choose</a></td>
<td><input type="hidden" id="hiddenExpressionText_${i}" name="hiddenExpressionText_${i}" value="<c:out value="${e.expression}"/>"/>
<span id="label_hiddenExpressionText_${i}"><c:out value="${e.expression}"/></span>
<a href="ExpressionPopup.htm" onclick="return lookup(${i}, this.href)">Edit</a></td>
<td><c:if test="${not empty e}"><input type="checkbox" name="hiddenDeleteEntity${i}" value="true"/></c:if></td></tr>
</c:forEach>
</table>
<button name="submitType" value="save">Save</button> <button name="submitType" value="cancel">Cancel</button>
</form>
</c:if>
<p><a href="ViewPolicies.htm">Retention policies</a></p>
</body>
</html>
