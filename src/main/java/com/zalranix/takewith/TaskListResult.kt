package com.zalranix.takewith

/** Tasks loaded for a list and the sections they fall into. */
class TaskListResult(var tasks: ArrayList<Any?>, var sections: List<Any?>)
