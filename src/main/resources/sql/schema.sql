create table if not exists sys_department (id varchar(32) primary key, department_name varchar(100), description varchar(255),
  admin_user_id varchar(32), admin_username varchar(50), parent_id varchar(32), create_by varchar(50), create_date timestamp,
  update_by varchar(50), update_date timestamp);
create table if not exists sys_menu (id varchar(32) primary key, parent_id varchar(32), menu_name varchar(100),
  menu_url varchar(255), display_order int);
create table if not exists sys_privilege (id varchar(32) primary key, privilege_code varchar(100),
  privilege_name varchar(100), menu_id varchar(32));
create table if not exists sys_role (id varchar(32) primary key, role_name varchar(100), create_by varchar(50),
  create_date timestamp);
create table if not exists sys_role_privilege (role_id varchar(32), privilege_id varchar(32), primary key (role_id, privilege_id));
create table if not exists sys_user (id varchar(32) primary key, username varchar(50) unique, password varchar(100),
  real_name varchar(50), enabled boolean, department_id varchar(32));
create table if not exists sys_user_role (user_id varchar(32), role_id varchar(32), primary key (user_id, role_id));
create table if not exists sys_log_log (id varchar(32) primary key, access_url varchar(500), access_name varchar(200),
  log_date timestamp, username varchar(50), ip varchar(50), log_type tinyint);
create table if not exists sys_log_param (id varchar(32) primary key, param_name varchar(100), param_value varchar,
  sys_log_log_id varchar(32));
create table if not exists sys_exception_log (id varchar(32) primary key, exp_type varchar(100), departname varchar(100),
  log_date timestamp, method_name varchar(200), user_id varchar(32), username varchar(50), log_params varchar,
  message varchar);
