/*
 * Read-only view of a logged-in user: identity, department, enabled state, roles and privileges;
 * the realm casts its Shiro principal to this type.
 */
package com.wa.framework.security.user;

import com.wa.framework.common.vo.UserPrivilegeVo;
import com.wa.framework.user.model.SysDepartment;
import com.wa.framework.user.model.SysRole;

import java.util.List;

public interface LoginedUser {
	public String getUserName();
	
	public String getRealName();
  
	public String getUserId();
	
	public SysDepartment getSysDepartment();
	
	public boolean isEnabled();
	
	public List<SysRole> getRoles();
	
	public List<String> getRoleIds();
	
	public List<UserPrivilegeVo> getPrivileges();
}
