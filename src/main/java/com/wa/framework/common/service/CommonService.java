/*
 * Declares the shared services used across the application. These cover finding users and
 * departments by id or name and building a login user record. They also walk department and menu
 * trees up to their ancestors, load license data, and work out a user's privileges and the menu
 * JSON those privileges allow. A further method returns a tree as a JSON string.
 */
package com.wa.framework.common.service;

import com.alibaba.fastjson.JSONArray;
import com.wa.framework.common.vo.UserPrivilegeVo;
import com.wa.framework.security.user.LoginUserInfo;
import com.wa.framework.user.model.SysDepartment;
import com.wa.framework.user.model.SysMenu;
import com.wa.framework.user.model.SysUser;

import java.util.List;

//公用服务
public interface CommonService {
    //根据ID查询用户信息
    public SysUser findUserById(String id);
    public SysUser findUserWithName(String name);
    public LoginUserInfo findLoginUserInfoByName(String name);
    //根据ID查询部门信息
    public SysDepartment findDeptById(String id);
    //根据部门ID查询所有以上节点
    public List<SysDepartment> getParentDepartments(List<SysDepartment> list,String id);
    //初始化授权信息
    public void initLicense();
    //根据用户信息查询用户所有权限
    public List<UserPrivilegeVo> getUserPrivilege(SysUser user);
    //获取权限内的菜单
    public JSONArray getCurrentUserMenu(List<UserPrivilegeVo> list,String id);
    //获取某个菜单的所有父级菜单
    public List<SysMenu> getParentMenus(List<SysMenu> list,String id);
    //获取树的json
    public String getTreeJson();
}
