/*
 * Shiro realm that authenticates username/password logins against users loaded through
 * CommonService and turns their privilege codes into permissions. Authentication checks a global
 * license flag, then that the user exists, is enabled and has privileges, and returns the stored
 * password for Shiro to match. Authorization reloads the user by the id of the principal that
 * authentication stored.
 */
package com.wa.framework.security.shiro;

import com.wa.framework.common.service.CommonService;
import com.wa.framework.common.vo.UserPrivilegeVo;
import com.wa.framework.security.exception.LicenseException;
import com.wa.framework.security.exception.NoPrivilegeAccountException;
import com.wa.framework.security.user.LoginUserInfo;
import com.wa.framework.security.user.LoginedUser;
import com.wa.framework.user.model.SysUser;
import com.wa.framework.util.SingletonMap;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.AuthenticationInfo;
import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.authc.DisabledAccountException;
import org.apache.shiro.authc.SimpleAuthenticationInfo;
import org.apache.shiro.authc.UnknownAccountException;
import org.apache.shiro.authc.UsernamePasswordToken;
import org.apache.shiro.authc.pam.UnsupportedTokenException;
import org.apache.shiro.authz.AuthorizationInfo;
import org.apache.shiro.authz.SimpleAuthorizationInfo;
import org.apache.shiro.realm.AuthorizingRealm;
import org.apache.shiro.subject.PrincipalCollection;
import org.springframework.beans.factory.annotation.Autowired;

public class CustomRealm extends AuthorizingRealm {

  /**
   * Spring-injected service behind every user, login-info and privilege lookup in both realm
   * methods.
   */
  @Autowired
  private CommonService commonService;

  /**
   * 授权
   */
  @Override
  protected AuthorizationInfo doGetAuthorizationInfo(PrincipalCollection principals) {
    // Reloads the SysUser by the principal's id, so permissions are looked up afresh rather than
    // read from the principal's own privilege list.
    LoginedUser loginedUser = (LoginedUser) getAvailablePrincipal(principals);
    SysUser sysUser = commonService.findUserById(loginedUser.getUserId());
    SimpleAuthorizationInfo authorizationInfo = new SimpleAuthorizationInfo();
    // A set, so privileges sharing a code give one permission; codes A, B, A yield {A, B}.
    Set<String> stringPermissions = new HashSet<String>();
    List<UserPrivilegeVo> privilegeVos = commonService.getUserPrivilege(sysUser);
    for (UserPrivilegeVo vo : privilegeVos) {
      stringPermissions.add(vo.getPrivilegeCode());
    }
    authorizationInfo.setStringPermissions(stringPermissions);
    return authorizationInfo;
  }

  /**
   * 认证
   */
  @Override
  protected AuthenticationInfo doGetAuthenticationInfo(AuthenticationToken token)
      throws AuthenticationException {

    if (token instanceof UsernamePasswordToken) {
      String username = ((UsernamePasswordToken) token).getUsername();
      SysUser sysUser = commonService.findUserWithName(username);
      LoginUserInfo user = commonService.findLoginUserInfoByName(username);
      // Checked before any user data, so an invalid license rejects every login, even for unknown
      // names.
      boolean isValidLicense = (Boolean) SingletonMap.getInstance().get("isValidLicense");

      if (!isValidLicense) {
        throw new LicenseException();
      }
      if (sysUser == null) {
        throw new UnknownAccountException(); // 用户名不存在，抛出异常
      }
      if (!sysUser.isEnabled()) {
        throw new DisabledAccountException(); // 用户被禁用，抛出异常
      }
      // A user with no privileges is refused even with a correct password, because Shiro compares
      // the password only after this method returns.
      if (user.getPrivileges() == null || user.getPrivileges().isEmpty()) {
        throw new NoPrivilegeAccountException();
      }
      // Shiro's credentials matcher compares this stored password with the token's, and the
      // LoginUserInfo becomes the principal read during authorization.
      return new SimpleAuthenticationInfo(user, sysUser.getPassword(), getName());
    } else {
      // Any token type other than username/password fails authentication here.
      throw new UnsupportedTokenException();
    }
  }
}
