<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>登录</title></head>
<body>
<h2>登录</h2>
<p id="message" style="color:red"><c:out value="${shiroLoginFailure}"/></p>
<form method="post" action="${ctx}/login.action">
    <p><label>用户名 <input name="username" value="<c:out value='${username}'/>"></label></p>
    <p><label>密码 <input type="password" name="password"></label></p>
    <c:if test="${captchaEnabled}">
        <p><label>验证码 <input name="captcha" autocomplete="off"></label>
            <img src="${ctx}/captcha.action" alt="验证码" title="看不清，换一张" onclick="this.src='${ctx}/captcha.action?'+Date.now()"></p>
    </c:if>
    <p><button type="submit">登录</button></p>
</form>
</body>
</html>
