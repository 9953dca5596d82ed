package com.fenlevo.fitjab.data.local;

import static org.junit.Assert.assertEquals;

import com.fenlevo.fitjab.data.local.converter.TrainingExerciseConverter;
import com.fenlevo.fitjab.data.local.entity.TrainingExercise;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TrainingExerciseConverterTest {
    @Test
    public void storedExercisesReadBackAsTheSameObjects() {
        List<TrainingExercise> list = Arrays.asList(new TrainingExercise(0, 5, "Squat", "iteration", 12, 40L));
        String json = TrainingExerciseConverter.trainingExercisesToString(list);
        assertEquals(list, TrainingExerciseConverter.stringToTrainingExercises(json));
    }
}
