/*
 * Implementers receive the id of a department to open.
 */
package departments

/** A page of the restaurants screen that can show one restaurant. */
interface DepartmentFragment {
    fun openDepartment(departmentId: Int)
}
