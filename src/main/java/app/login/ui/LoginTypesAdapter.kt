/*
 * Shows each available login type as a clickable list row, with a title and start icon chosen from
 * the wrapped LoginType. The adapter creates holders that share the click callback passed to its
 * constructor. Each bind sets the row to report the model it now shows. Rows are diffed by plain
 * equality, so the selected flag counts toward identity.
 */
package app.login.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import auth.LoginType
import ru.obterel.android.R
import ru.obterel.android.databinding.ListItemLoginTypeBinding

class LoginTypesAdapter(
    private val selectLoginType: (UiLoginTypeModel) -> Unit
) : ListAdapter<UiLoginTypeModel, LoginTypesAdapter.LoginTypeViewHolder>(diffCallback) {

    private companion object {
        /**
         * Both checks use data class equality, which includes the selected flag. Flipping
         * selection therefore makes DiffUtil treat the row as removed and re-added rather than
         * changed.
         */
        val diffCallback = object : DiffUtil.ItemCallback<UiLoginTypeModel>() {
            override fun areItemsTheSame(
                oldItem: UiLoginTypeModel,
                newItem: UiLoginTypeModel,
            ): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(
                oldItem: UiLoginTypeModel,
                newItem: UiLoginTypeModel,
            ): Boolean {
                return oldItem == newItem
            }
        }
    }

    override fun onBindViewHolder(holder: LoginTypeViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): LoginTypeViewHolder {
        val binding = ListItemLoginTypeBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        return LoginTypeViewHolder(
            binding,
            selectLoginType
        )
    }

    class LoginTypeViewHolder(
        val binding: ListItemLoginTypeBinding,
        private val selectLoginType: (UiLoginTypeModel) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(loginType: UiLoginTypeModel) {
            binding.root.apply {
                text = binding.root.context.getString(getTitleRes(loginType))
                setStartIconDrawable(getIconRes(loginType))
                // A new listener is set on every bind, so a recycled holder reports the model it
                // currently shows, not one it held earlier.
                setOnClickListener { selectLoginType(loginType) }
            }
        }

        private fun getIconRes(type: UiLoginTypeModel): Int {
            // WhatsApp and WhatsAppSms share one icon, Other reuses the phone icon, and any other
            // type yields 0.
            return when (type.getData()) {
                is LoginType.Phone -> R.drawable.ic_phone
                is LoginType.Sms -> R.drawable.ic_message
                is LoginType.WhatsApp,
                is LoginType.WhatsAppSms -> R.drawable.ic_whatsapp
                is LoginType.Telegram -> R.drawable.ic_telegram
                is LoginType.Other -> R.drawable.ic_phone
                else -> 0
            }
        }

        private fun getTitleRes(type: UiLoginTypeModel): Int {
            // Other gets the already-made-an-order label instead of a sign-in title, and the
            // result goes straight to getString.
            return when (type.getData()) {
                is LoginType.Phone -> R.string.sign_in_with_phone_title
                is LoginType.Sms -> R.string.sign_in_with_sms_title
                is LoginType.WhatsApp, is LoginType.WhatsAppSms -> R.string.sign_in_with_whatsapp_title
                is LoginType.Telegram -> R.string.sign_in_with_telegram_title
                is LoginType.Other -> R.string.label_already_made_an_order
                else -> 0
            }
        }
    }
}
