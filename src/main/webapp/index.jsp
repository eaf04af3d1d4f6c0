<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>Archive Workbench</title></head>
<body>
<h1>Archive Workbench</h1>
<p>Signed in as <c:out value="${sessionScope.userBeanObj.userName}"/></p>
<ul>
<li><a href="ViewPolicies.htm">Retention policies</a></li>
<li><a href="AssociatePolicy.htm">Associate a policy to entities</a></li>
<li><a href="PolicyEntityTables.htm">Policy entity tables</a></li>
<li><a href="ViewRoles.htm">Access roles</a></li>
<li><a href="AssociateRole.htm">Associate roles to entities</a></li>
<li><a href="AssociateRoleToPartition.htm">Associate roles to partitions</a></li>
<li><a href="viewSecurityGroups.htm?fromMenu=Y">Security Groups</a></li>
<li><a href="viewArchiveDef.htm?fromMenu=Y">Archive definitions</a></li>
<li><a href="restoreMain.htm?fromMenu=Y">Restore</a></li>
<li><a href="indexColumns.html">Index columns</a></li>
</ul>
</body>
</html>
