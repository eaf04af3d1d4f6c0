<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Add Permission</title><script src="popup.js"></script><script type="text/javascript" src="js/secGroupPopUp.js"></script></head>
<body>
<h2>Add Permission</h2>
<table border="1" cellpadding="4">
	<tr><th>Security element</th><th>Scope</th></tr>
	<c:forEach items="${permissionsPopUpCommand.lstObj}" var="type">
	<tr>
		<td><c:out value="${type.secElmntTypeName}"/></td>
		<td><form method="post" action="createSecurityGroup.htm" onsubmit="return choose(this)">
			<input type="hidden" name="submitType" value="fromPermissionsPopUp"/>
			<input type="hidden" name="secElmntTypeId" value="${type.secElmntTypeId}"/>
			<input type="hidden" name="selectedLovId" value="${type.lovId}"/>
			<input type="text" name="selectedScope"/>
			<button type="submit">Add</button>
		</form></td>
	</tr>
	</c:forEach>
</table>
<form method="post" action="addPermissionsPopUp.htm">
	<input type="hidden" name="selectedRepId" value="<c:out value="${param.selectedRepId}"/>"/>
	<button type="submit">Back</button>
</form>
</body>
</html>
