<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>${logType == 0 ? '登录日志' : '操作日志'}</title></head>
<body>
<h2>${logType == 0 ? '登录日志' : '操作日志'}</h2>
<form id="filters">
    <input type="hidden" name="logType" value="${logType}">
    用户 <input name="username"> IP <input name="ip"> 操作 <input name="accessName"> URL <input name="accessUrl">
    从 <input name="startDate" placeholder="yyyy-MM-dd HH:mm:ss"> 到 <input name="endDate" placeholder="yyyy-MM-dd HH:mm:ss">
    <button type="submit">查询</button>
</form>
<table border="1">
    <thead><tr><th>用户</th><th>IP</th><th>操作</th><th>URL</th><th>时间</th><th>参数</th></tr></thead>
    <tbody id="rows"></tbody>
</table>
<p><button id="prev">上一页</button> <span id="info"></span> <button id="next">下一页</button></p>
<pre id="detail"></pre>
<script>var columns = ['username', 'ip', 'accessName', 'accessUrl', 'logDate'], detailUrl = 'param.action?id=';</script>
<script src="${pageContext.request.contextPath}/${rsa}/js/log_list.js"></script>
</body>
</html>
