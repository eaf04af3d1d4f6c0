<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="form" uri="http://www.springframework.org/tags/form" %>
<c:set var="edit" value="${rolesCommandObj.submitEdit}"/>
<c:set var="r" value="${rolesCommandObj.rolesRecord}"/>
<html>
<head><title>${edit ? 'Edit' : 'Create'} Access Role</title></head>
<body>
<h2>${edit ? 'Edit' : 'Create'} Access Role</h2>
<form:form modelAttribute="rolesCommandObj" method="post">
<table>
<tr><td>Name</td><td><form:input path="rolesRecord.roleName" readonly="${edit}"/>
<form:errors path="rolesRecord.roleName"/></td></tr>
<tr><td>Description</td><td><form:input path="rolesRecord.roleDescription" size="60"/></td></tr>
<tr><td>Start date</td><td><input name="rolesRecord.startDateActive"
value="${empty r.startDateActive ? rolesCommandObj.systemDate : r.startDateActive}"/> (dd-MMM-yyyy)</td></tr>
<tr><td>End date</td><td><form:input path="rolesRecord.endDateActive"/></td></tr>
</table>
<c:choose>
<c:when test="${edit}"><button name="submitTypeEdit" value="true">Save</button> <a href="ViewRoles.htm">Cancel</a></c:when>
<c:otherwise><button name="submitCreate" value="true">Save</button> <button name="submitTypeCancel" value="true">Cancel</button></c:otherwise>
</c:choose>
</form:form>
</body>
</html>
