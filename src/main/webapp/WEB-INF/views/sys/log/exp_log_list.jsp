<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>异常日志</title></head>
<body>
<h2>异常日志</h2>
<form id="filters">
    类型 <input name="type"> 方法 <input name="methodName">
    从 <input name="startDate" placeholder="yyyy-MM-dd HH:mm:ss"> 到 <input name="endDate" placeholder="yyyy-MM-dd HH:mm:ss">
    <button type="submit">查询</button>
</form>
<table border="1">
    <thead><tr><th>类型</th><th>方法</th><th>参数</th><th>用户</th><th>时间</th><th>信息</th></tr></thead>
    <tbody id="rows"></tbody>
</table>
<p><button id="prev">上一页</button> <span id="info"></span> <button id="next">下一页</button></p>
<pre id="detail"></pre>
<script>var columns = ['type', 'methodName', 'logParams', 'username', 'logDate'], detailUrl = 'detail.action?expid=';</script>
<script src="${pageContext.request.contextPath}/${rsa}/js/log_list.js"></script>
</body>
</html>
