<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Choose Repository</title><script src="popup.js"></script><script type="text/javascript" src="js/secGroupPopUp.js"></script></head>
<body>
<h2>Choose Repository</h2>
<table border="1" cellpadding="4">
	<c:forEach items="${repPopupCommand.lstRepBean}" var="repository">
	<tr>
		<td><c:out value="${repository.repName}"/></td>
		<td><form method="post" action="createSecurityGroup.htm" onsubmit="return choose(this)">
			<input type="hidden" name="submitType" value="fromRepositoryPopUp"/>
			<input type="hidden" name="secGrpBean.repId" value="${repository.repId}"/>
			<input type="hidden" name="secGrpBean.repositoryName" value="<c:out value="${repository.repName}"/>"/>
			<button type="submit">Choose</button>
		</form></td>
	</tr>
	</c:forEach>
</table>
<p><a href="createSecurityGroup.htm">Back</a></p>
</body>
</html>
