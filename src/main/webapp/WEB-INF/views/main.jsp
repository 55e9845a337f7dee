<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8"%>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core"%>
<!DOCTYPE html>
<html>
<head><meta charset="UTF-8"><title>主页</title></head>
<body>
<p>当前用户：<c:out value="${sessionScope.SESSION_USERNAME}"/>
    <a href="${pageContext.request.contextPath}/logout.action">退出</a></p>
<ul>
    <c:forEach items="${sessionScope.SESSION_MENUS}" var="menu">
        <li><c:out value="${menu.text}"/>
            <ul>
                <c:forEach items="${menu.children}" var="child">
                    <li><a href="<c:out value='${child.url}'/>"><c:out value="${child.text}"/></a></li>
                </c:forEach>
            </ul>
        </li>
    </c:forEach>
</ul>
</body>
</html>
