/*
 * Groups finished trainings under string keys, with total minutes and count.
 */
package com.fenlevo.fitjab.data.remote.response

import com.fenlevo.fitjab.data.local.entity.FinishedTraining

class TrainingHistoryResponse(
    val list: HashMap<String, List<FinishedTraining>>,
    val totalMinutes: Int,
    val totalCount: Int
)
