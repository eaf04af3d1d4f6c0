<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Add User</title><script src="popup.js"></script><script type="text/javascript" src="js/secGroupPopUp.js"></script></head>
<body>
<h2>Add User</h2>
<p>Dates as dd-MMM-yyyy; a user's own dates are given.</p>
<table border="1" cellpadding="4">
	<tr><th>User</th><th>Start date, end date in the group</th></tr>
	<c:forEach items="${addUsersPopUpCommand.lstUserBean}" var="user">
	<tr>
		<td><c:out value="${user.fullName}"/></td>
		<td><form method="post" action="createSecurityGroup.htm" onsubmit="return choose(this)">
			<input type="hidden" name="submitType" value="fromUsersPopUp"/>
			<input type="hidden" name="selectedUserId" value="${user.userId}"/>
			<input type="hidden" name="selectedUserFullName" value="<c:out value="${user.fullName}"/>"/>
			<input type="text" name="selectedUserStartDateActive" value="<c:out value="${user.startDateActive}"/>"/>
			<input type="text" name="selectedUserEndDateActive" value="<c:out value="${user.endDateActive}"/>"/>
			<button type="submit">Add</button>
		</form></td>
	</tr>
	</c:forEach>
</table>
<form method="post" action="addUsersPopUp.htm"><button type="submit">Back</button></form>
</body>
</html>
