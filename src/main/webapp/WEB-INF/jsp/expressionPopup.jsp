<%@ page contentType="text/html; charset=UTF-8" %>
<html>
<head><title>Expression</title></head>
<body onload="text.value = opener.document.getElementById('hiddenExpressionText_' + opener.row).value">
<h3>Expression</h3>
<p>A condition on the entity table's rows, such as STATUS = 'P'.</p>
<textarea id="text" rows="6" cols="60"></textarea><br/>
<button onclick="opener.pick('hiddenExpressionText_', text.value, text.value); window.close()">OK</button>
<button onclick="window.close()">Cancel</button>
</body>
</html>
