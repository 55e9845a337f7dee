<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>错误</title></head>
<body>
<h2>出错了</h2>
<p><c:out value="${errorInfo}"/></p>
<p><a href="${pageContext.request.contextPath}/main.action">返回主页</a></p>
</body>
</html>
