package com.zalranix.takewith

/** Lock held while a confirmation dialog is built and shown. */
object DialogLock
