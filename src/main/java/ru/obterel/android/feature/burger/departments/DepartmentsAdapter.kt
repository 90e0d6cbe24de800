/*
 * Binds restaurant info to list rows and forwards phone taps to an optional listener.
 * setDepartments swaps the whole list and redraws every row. The listener can be set or replaced
 * at any time, because each click reads it at that moment.
 */
package ru.obterel.android.feature.burger.departments

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import ru.obterel.android.databinding.ListItemDepartmentBinding
import ru.obterel.android.model.DepartmentInfoModel

/** Rows of the restaurants list: name, address, hours and a phone that can be called. */
class DepartmentsAdapter(
    private var departments: List<DepartmentInfoModel>,
) : RecyclerView.Adapter<DepartmentsAdapter.Holder>() {

    interface OnPhoneClickListener {
        fun onPhoneClick(phone: String)
    }

    private var onPhoneClickListener: OnPhoneClickListener? = null

    fun setOnPhoneClickListener(listener: OnPhoneClickListener) {
        onPhoneClickListener = listener
    }

    fun setDepartments(data: List<DepartmentInfoModel>) {
        departments = data
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = departments.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(ListItemDepartmentBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val department = departments[position]
        with(holder.binding) {
            departmentInfoName.text = department.name
            departmentInfoAddress.text = department.address
            // Work hours go one per line: ["Mon-Fri 10-22", "Sat 11-23"] shows as two lines, and
            // an empty list leaves the field blank.
            departmentInfoWorkTime.text = department.workTime.joinToString("\n")
            val phone = department.contacts.phone
            departmentInfoPhone.text = phone
            // A null or empty phone hides the field, so it can't be tapped.
            departmentInfoPhone.isVisible = !phone.isNullOrEmpty()
            // Nothing happens if the phone is null or no listener has been set yet.
            departmentInfoPhone.setOnClickListener { phone?.let { onPhoneClickListener?.onPhoneClick(it) } }
        }
    }

    class Holder(val binding: ListItemDepartmentBinding) : RecyclerView.ViewHolder(binding.root)
}
