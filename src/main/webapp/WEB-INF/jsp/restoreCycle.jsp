<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<html>
<head><title>Archive Job Runs</title><script src="popup.js"></script></head>
<body>
<h3>Archive job runs</h3>
<form:form method="post" action="restoreCycle.htm">
	Find by <form:select path="restoreBeanObj.findBy"><form:option value="jobName" label="Job name"/>
		<form:option value="jobId" label="Job id"/><form:option value="jobType" label="Job type"/></form:select>
	<form:input path="restoreBeanObj.jobFilter"/> <button>Find</button>
</form:form>
<table border="1">
	<tr><th>Job id</th><th>Job name</th><th>Job type</th><th>Started</th></tr>
	<c:forEach items="${command.restoreBeanObj.restoreCycleList}" var="j">
	<tr><td>${j.jobId}</td>
		<td><a href="#" onclick="submitWith(opener.document.getElementById('restore'), {jobId: '${j.jobId}', jobName: this.textContent, startDate: '${j.startDate}'}); window.close(); return false;"><c:out value="${j.jobName}"/></a></td>
		<td><c:out value="${j.jobType}"/></td><td>${j.startDate}</td></tr>
	</c:forEach>
</table>
</body>
</html>
