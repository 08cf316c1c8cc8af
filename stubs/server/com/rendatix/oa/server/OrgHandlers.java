package com.rendatix.oa.server;

import com.rendatix.oa.server.StubServer.Answer;
import com.rendatix.oa.server.StubServer.Form;
import com.rendatix.oa.server.StubServer.UserRecord;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Part of the stand-in server (stubs/): the organisation, read from seed.json's "organisation"
 * section (one company, its departments in two levels, the employee roster), and the endpoints
 * that read it: getComDeptStree, getDeptTreeData, contactsPersonnel, oaContactQuery.
 */
public class OrgHandlers {
    public static class Organisation {
        public int compId;
        public String compName, defaultPicUrl;
        public List<Department> departments;
        public List<Employee> employees;
    }

    public static class Department {
        public int deptId;
        public String deptName;
        public List<Department> children = new ArrayList<>();
    }

    /** One employee of the roster; tel is the login phone of the app's user, when there is one. */
    public static class Employee {
        public String userNo, userName, sex, idNo, tel, jobName, email, smallTel, extension, factory, remark;
        public int deptId;
    }

    private final StubServer server;
    public final Organisation data;

    OrgHandlers(StubServer server) {
        this.server = server;
        data = server.seed.section("organisation", Organisation.class);
        server.handle("common/getComDeptStree.json", this::getComDeptStree);
        server.handle("common/getDeptTreeData.json", this::getDeptTreeData);
        server.handle("common/contactsPersonnel.json", this::contactsPersonnel);
        server.handle("oa/oaContactQuery.json", this::oaContactQuery);
    }

    /** The roster's employee of that number, or null. */
    public Employee employee(String userNo) {
        for (Employee employee : data.employees) {
            if (employee.userNo.equals(userNo)) return employee;
        }
        return null;
    }

    /** The departments from the top level down to the one of that id, empty when there is none. */
    public List<Department> path(int deptId) {
        return path(data.departments, deptId);
    }

    private static List<Department> path(List<Department> departments, int deptId) {
        for (Department department : departments) {
            List<Department> path = department.deptId == deptId ? new ArrayList<>() : path(department.children, deptId);
            if (department.deptId == deptId || !path.isEmpty()) {
                path.add(0, department);
                return path;
            }
        }
        return new ArrayList<>();
    }

    /** A department as the client's DepartmentEntity reads it, its sub-departments inside. */
    private static Map<String, Object> node(int deptId, String deptName, int level, List<Department> children) {
        Map<String, Object> node = new LinkedHashMap<>();
        node.put("deptId", deptId);
        node.put("deptName", deptName);
        node.put("deptLevel", level);
        List<Object> list = new ArrayList<>();
        for (Department child : children) {
            list.add(node(child.deptId, child.deptName, level + 1, child.children));
        }
        node.put("children", list);
        return node;
    }

    /** The company with its department tree. */
    private Answer getComDeptStree(Form form) {
        if (server.caller(form) == null) return StubServer.tokenError();
        Map<String, Object> company = new LinkedHashMap<>();
        company.put("compName", data.compName);
        company.put("deptList", node(data.compId, data.compName, 0, data.departments).get("children"));
        List<Object> list = new ArrayList<>();
        list.add(company);
        return new Answer(0, "").list(list);
    }

    /** The company as the root department, the departments below it. */
    private Answer getDeptTreeData(Form form) {
        if (server.caller(form) == null) return StubServer.tokenError();
        List<Object> list = new ArrayList<>();
        list.add(node(data.compId, data.compName, 0, data.departments));
        return new Answer(0, "").list(list);
    }

    /** The people of a department and of its sub-departments, with the avatar of their app user. */
    private Answer contactsPersonnel(Form form) {
        if (server.caller(form) == null) return StubServer.tokenError();
        int deptId = form.number("deptId", 0);
        List<Object> list = new ArrayList<>();
        for (Employee employee : data.employees) {
            if (path(employee.deptId).stream().anyMatch(department -> department.deptId == deptId)) {
                UserRecord user = server.user(employee.tel);
                Map<String, Object> contact = new LinkedHashMap<>();
                contact.put("picUrl", user == null ? data.defaultPicUrl : user.picUrl);
                contact.put("userName", employee.userName);
                contact.put("jobName", employee.jobName);
                contact.put("tel", employee.tel);
                list.add(contact);
            }
        }
        return new Answer(0, "").list(list);
    }

    /**
     * The OA address book: the employees whose department, name, mobile or number contains the
     * condition (everyone when it is left out or empty), the one of exactly that number first; paged.
     */
    private Answer oaContactQuery(Form form) {
        if (server.caller(form) == null) return StubServer.tokenError();
        String condition = Objects.toString(form.field("condition"), "").trim();
        List<Map<String, String>> list = new ArrayList<>();
        for (Employee employee : data.employees) {
            List<Department> path = path(employee.deptId);
            Map<String, String> contact = new LinkedHashMap<>();
            contact.put("txl_EmpName", employee.userName);
            contact.put("txl_Cornet", employee.smallTel);
            contact.put("txl_Extension", employee.extension);
            contact.put("txl_MobilePhone", employee.tel);
            contact.put("txl_EmailAddress", employee.email);
            contact.put("txl_DptNameA", path.isEmpty() ? "" : path.get(0).deptName);
            contact.put("txl_DptNameB", path.size() < 2 ? "" : path.get(1).deptName);
            contact.put("txl_JobName", employee.jobName);
            contact.put("txl_EmpNo", employee.userNo);
            contact.put("txl_Factory", employee.factory);
            contact.put("txl_Remark", employee.remark);
            if (employee.userNo.equals(condition)) {
                list.add(0, contact);
            } else if (contact.get("txl_DptNameA").contains(condition) || contact.get("txl_DptNameB").contains(condition)
                    || employee.userName.contains(condition) || employee.tel.contains(condition) || employee.userNo.contains(condition)) {
                list.add(contact);
            }
        }
        return new Answer(0, "").page(list, form);
    }
}
