/*
 * Hosts the completed-tasks screen: it sets the MainActivity toolbar with the completed title and
 * nests a TasksFragment, built with the completed filter, inside its container. The child is added
 * only on first creation; after recreation the child fragment manager restores it.
 */
package com.zalranix.takewith

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import com.zalranix.takewith.model.TaskFilter
import com.zalranix.takewith.ui.activity.MainActivity

class CompletedTasksFragment : Fragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws.
     */
    lateinit var binding: FragmentCompletedTasksBinding


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentCompletedTasksBinding.inflate(inflater, container, false)
        return binding.root

    }

    /**
     * The cast requires the host activity to be MainActivity; any other host throws.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (activity as MainActivity).setupToolbar(
            binding.toolbarLayout.toolbar,
            getString(R.string.completed),
            true
        )

        EdgeToEdge.applyInsets(binding.container)

        // Adding again after recreation would place a second TasksFragment over the restored one.
        if (savedInstanceState == null) {
            val fragment = TasksFragment.newInstance(TaskFilter.getCompletedFilter())
            childFragmentManager.commit(allowStateLoss = true) {
                add(R.id.container, fragment, null)
            }
        } else {
            childFragmentManager.findFragmentById(R.id.container) as TasksFragment
        }

    }


}
