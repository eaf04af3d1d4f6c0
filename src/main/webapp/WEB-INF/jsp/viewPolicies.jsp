<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Retention Policies</title></head>
<body>
<h2>Retention Policies</h2>
<form method="post" action="ViewPolicies.htm">
<button name="submitTypeAdd" value="true">Add</button> <button>Associate to entities</button>
</form>
<table border="1">
<tr><th>Name</th><th>Description</th><th>Retention</th><th>Records management id</th><th></th></tr>
<c:forEach items="${archivePolicyCommand.arcPolicyList}" var="p">
<tr><td><c:out value="${p.policyName}"/></td><td><c:out value="${p.policyDescription}"/></td>
<td>${p.retentionPeriod} <c:out value="${p.retentionScheduleType}"/></td><td>${p.recordsMgmtId}</td>
<td><form method="post" action="ViewPolicies.htm">
<input type="hidden" name="policyId" value="${p.policyId}"/>
<input type="hidden" name="archivePolicyBeanObj.policyId" value="${p.policyId}"/>
<input type="hidden" name="archivePolicyBeanObj.policyName" value="<c:out value="${p.policyName}"/>"/>
<input type="hidden" name="archivePolicyBeanObj.policyDescription" value="<c:out value="${p.policyDescription}"/>"/>
<input type="hidden" name="archivePolicyBeanObj.retentionPeriod" value="${p.retentionPeriod}"/>
<button name="submitTypeEdit" value="true">Edit</button>
<button name="submitTypeDelete" value="true" onclick="return confirm('Delete this policy?')">Delete</button>
<a href="AssociatePolicy.htm?policyId=${p.policyId}">Entities</a>
</form></td></tr>
</c:forEach>
</table>
<p><a href="index.jsp">Menu</a></p>
</body>
</html>
