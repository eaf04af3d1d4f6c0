-- The archive workbench's tables, run into the database at each start. Each module keeps to its
-- own section; a module that needs more columns on a shared table adds them with ALTER TABLE in
-- its own section.
DROP ALL OBJECTS;

-- ===== Shared =====
-- Ids of new rows (AMJdbcTemplate.nextId); sample rows take ids below 1000.
CREATE SEQUENCE am_id_seq START WITH 1000;

CREATE TABLE am_users (
	user_id INT PRIMARY KEY,
	user_name VARCHAR(100) NOT NULL UNIQUE,
	full_name VARCHAR(200),
	start_date_active DATE,
	end_date_active DATE
);

-- A role with no role_type is system-defined.
CREATE TABLE am_roles (
	role_id INT PRIMARY KEY,
	role_name VARCHAR(100) NOT NULL,
	role_type VARCHAR(50)
);

CREATE TABLE am_user_roles (
	user_id INT NOT NULL REFERENCES am_users (user_id),
	role_id INT NOT NULL REFERENCES am_roles (role_id),
	PRIMARY KEY (user_id, role_id)
);

CREATE TABLE am_help (
	page_name VARCHAR(100) PRIMARY KEY,
	help_page VARCHAR(200) NOT NULL
);

CREATE TABLE am_audit_header (
	audit_id INT PRIMARY KEY,
	user_id INT,
	dest_rep_name VARCHAR(100),
	obj_type VARCHAR(100),
	obj_id INT,
	obj_name VARCHAR(200),
	component VARCHAR(100),
	src_rep_id INT,
	src_rep_name VARCHAR(100),
	action VARCHAR(100),
	audit_level VARCHAR(100),
	ip_address VARCHAR(50),
	audit_date TIMESTAMP
);

CREATE TABLE am_audit_messages (
	audit_id INT NOT NULL REFERENCES am_audit_header (audit_id),
	message_seq INT NOT NULL,
	message VARCHAR(4000),
	PRIMARY KEY (audit_id, message_seq)
);
-- ===== end of shared =====

-- ===== Retention policies =====
-- ===== end of retention policies =====

-- ===== Access roles =====
-- ===== end of access roles =====

-- ===== Role reports =====
-- ===== end of role reports =====

-- ===== Security groups =====
-- ===== end of security groups =====

-- ===== Archive definitions =====
-- ===== end of archive definitions =====

-- ===== Restore =====
-- ===== end of restore =====

-- ===== Index columns =====
-- ===== end of index columns =====
