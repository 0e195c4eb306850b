/*
 * Serves a fixed set of program templates from a static array and expands them into dated workout
 * days. Templates are found by exact id in a linear scan, and getDaysForProgramId builds on that
 * lookup by repeating a template's rows for each cycle and numbering the days in seven-day weeks.
 * The listing sorts a copy, so the array's declaration order, which the lookup walks, stays as
 * written. There is no instance state: every method reads only the static array or its arguments,
 * so all instances behave alike.
 */
package org.dallemex.saintyin.model.workout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.dallemex.saintyin.model.programtemplate.ProgramTemplate;
import org.dallemex.saintyin.model.programtemplate.ProgramTemplateNameComparator;
import org.dallemex.saintyin.model.workoutday.WeekAndDay;
import org.dallemex.saintyin.model.workoutday.WorkoutDay;
import org.dallemex.saintyin.util.DateUtil;

/**
 * The program templates, held as plain data. Naming every catalogue class's constants here
 * registers all workouts in WorkoutDb as soon as this class loads, so stored workout ids resolve.
 */
public class InMemoryWorkoutService implements WorkoutService {

    /**
     * One template per catalogue class, its workouts one a day in the order the class declares them.
     * T25 Alpha leaves Speed 3.0 out.
     */
    private static final ProgramTemplate[] TEMPLATES = {
        new ProgramTemplate("asylum2", "Asylum Volume 2", 1,
            days(
                Asylum2.SuddenDeathOT, Asylum2.Rest, Asylum2.AbShredder, Asylum2.PureContact,
                Asylum2.AgilityTutorial, Asylum2.OffDayStretch, Asylum2.BackAnd6Pack,
                Asylum2.XTrainer, Asylum2.PowerLegs, Asylum2.Championship, Asylum2.UpperElite)),
        new ProgramTemplate("asylum", "Asylum", 1,
            days(
                AsylumWorkout.SPEED_AND_AGILITY, AsylumWorkout.VERTICAL_PLYO, AsylumWorkout.RELIEF,
                AsylumWorkout.STRENGTH, AsylumWorkout.GAME_DAY, AsylumWorkout.BACK_TO_CORE,
                AsylumWorkout.OVERTIME, AsylumWorkout.ATHLETIC_PERFORMANCE_ASSESSMENT,
                AsylumWorkout.REST)),
        new ProgramTemplate("balletbody", "Ballet Body", 1,
            days(
                BalletBody.Rest, BalletBody.LowerBody, BalletBody.Cardio30, BalletBody.Core,
                BalletBody.UpperBody, BalletBody.Yoga, BalletBody.Cardio40, BalletBody.Cardio45)),
        new ProgramTemplate("billyblanks", "Billy Blanks", 1,
            days(
                BillyBlanks.Rest, BillyBlanks.Basic, BillyBlanks.Cardio, BillyBlanks.ComboSculpt,
                BillyBlanks.RippedCore, BillyBlanks.BootCampPower, BillyBlanks.CardioBurn,
                BillyBlanks.BodyBlast)),
        new ProgramTemplate("bodybeast", "Body Beast", 1,
            days(
                BodyBeast.BuildChestTris, BodyBeast.TempoChestTris, BodyBeast.BuildOrTempoChestTris,
                BodyBeast.BuildLegs, BodyBeast.BuildBackBis, BodyBeast.TempoBackBis,
                BodyBeast.BuildOrTempoBackBis, BodyBeast.BeastCardio, BodyBeast.BeastAbs,
                BodyBeast.BuildShoulders, BodyBeast.Rest, BodyBeast.BulkChest, BodyBeast.BulkLegs,
                BodyBeast.BulkArms, BodyBeast.BulkBack, BodyBeast.BulkShoulders,
                BodyBeast.BeastTotalBody, BodyBeast.BeastTotalBodyOrCardio, BodyBeast.Lucky7)),
        new ProgramTemplate("bodyrevolution", "Body Revolution", 1,
            days(
                BodyRevolution.Workout1, BodyRevolution.Workout2, BodyRevolution.Workout3,
                BodyRevolution.Workout4, BodyRevolution.Workout5, BodyRevolution.Workout6,
                BodyRevolution.Workout7, BodyRevolution.Workout8, BodyRevolution.Workout9,
                BodyRevolution.Workout10, BodyRevolution.Workout11, BodyRevolution.Workout12,
                BodyRevolution.Cardio1, BodyRevolution.Cardio2, BodyRevolution.Cardio3,
                BodyRevolution.Rest)),
        new ProgramTemplate("brazilbuttlift", "Brazil Butt Lift", 1,
            days(
                BrazilButtLift.BootyBasics, BrazilButtLift.BumBum, BrazilButtLift.BumBumRapido,
                BrazilButtLift.HighAndTight, BrazilButtLift.Sculpt, BrazilButtLift.CardioAxe,
                BrazilButtLift.TummyTuck, BrazilButtLift.Rest)),
        new ProgramTemplate("chaleanextreme", "Chalean Extreme", 1,
            days(
                ChaleanExtreme.Rest, ChaleanExtreme.BurnBasics, ChaleanExtreme.BurnCircuit,
                ChaleanExtreme.PushCircuit, ChaleanExtreme.LeanCircuit, ChaleanExtreme.BurnItOff,
                ChaleanExtreme.Recharge, ChaleanExtreme.BurnIntervals, ChaleanExtreme.AbBurner,
                ChaleanExtreme.ExtremeAbs, ChaleanExtreme.BurnCircuit2, ChaleanExtreme.BurnCircuit3,
                ChaleanExtreme.PushCircuit2, ChaleanExtreme.PushCircuit3,
                ChaleanExtreme.LeanCircuit2, ChaleanExtreme.LeanCircuit3)),
        new ProgramTemplate("cize", "Cize", 1,
            days(
                Cize.Crazy8s, Cize.YougGotThis, Cize.FullOut, Cize.InThePocket, Cize.GoForIt,
                Cize.LivinInThe8s, Cize.A8CountAbs, Cize.HoldYourOwn, Cize.GETINTOIT, Cize.TURNITON,
                Cize.Rest)),
        new ProgramTemplate("hammerchisel", "Hammer and Chisel", 1,
            days(
                HammerAndChisel.DayOff, HammerAndChisel.ChiselBalance, HammerAndChisel.SafetyVideo,
                HammerAndChisel.IsoStrengthChisel, HammerAndChisel.ChiselEndurance,
                HammerAndChisel.ChiselCardio, HammerAndChisel.ChiselAgility,
                HammerAndChisel.TotalBodyChisel, HammerAndChisel.HammerPlyometrics,
                HammerAndChisel.IsoSpeedHammer, HammerAndChisel.TotalBodyHammer,
                HammerAndChisel.MaxHammerStrength, HammerAndChisel.HammerPower,
                HammerAndChisel.HammerConditioning, HammerAndChisel.A10MinuteAbChisel,
                HammerAndChisel.A10MinuteAbHammer, HammerAndChisel.TheMastersCardio,
                HammerAndChisel.HammerBuildUp, HammerAndChisel.PowerChisel,
                HammerAndChisel.A15MinLegHammer, HammerAndChisel.A15MinGluteChisel)),
        new ProgramTemplate("hiphopabs", "Hip Hop Abs", 1,
            days(
                HipHopAbsWorkout.FAT_BURNING_CARDIO, HipHopAbsWorkout.AB_SCULPT,
                HipHopAbsWorkout.REST, HipHopAbsWorkout.TOTAL_BODY_BURN,
                HipHopAbsWorkout.HIPS_BUNS_AND_THIGHS)),
        new ProgramTemplate("insanitymax30", "Insanity Max 30", 1,
            days(
                InsanityMax30.CardioChallenge, InsanityMax30.SweatIntervals,
                InsanityMax30.TabataPower, InsanityMax30.TabataStrength,
                InsanityMax30.FridayFightRound1, InsanityMax30.MaxOutCardio,
                InsanityMax30.MaxOutSweat, InsanityMax30.MaxOutPower, InsanityMax30.MaxOutStrength,
                InsanityMax30.FridayFightRound2, InsanityMax30.Pulse, InsanityMax30.AbAttack,
                InsanityMax30.Rest)),
        new ProgramTemplate("insanity", "Insanity", 1,
            days(
                InsanityWorkout.FitTest, InsanityWorkout.MaxIntervalCircuit,
                InsanityWorkout.MaxIntervalPlyo, InsanityWorkout.MaxCardioConditioning,
                InsanityWorkout.MaxRecovery, InsanityWorkout.Rest, InsanityWorkout.CardioAbs,
                InsanityWorkout.CoreCardioAndBalance, InsanityWorkout.PlyometricCardioCircuit,
                InsanityWorkout.CardioPowerAndResistance, InsanityWorkout.CardioRecovery,
                InsanityWorkout.PureCardio, InsanityWorkout.InsaneAbs,
                InsanityWorkout.MaxIntervalSportsTraining, InsanityWorkout.UpperBodyWeightTraining)),
        new ProgramTemplate("lesmillscombat", "Les Mills Combat", 1,
            days(
                LesMillsCombat.Rest, LesMillsCombat.CoreAttack, LesMillsCombat.InnerWarrior,
                LesMillsCombat.UpperBodyBlowOut, LesMillsCombat.Combat30,
                LesMillsCombat.Combat30Live, LesMillsCombat.HIITPower, LesMillsCombat.HIITShockPlyo,
                LesMillsCombat.LowerBodyLeanOut, LesMillsCombat.Combat45, LesMillsCombat.Combat60,
                LesMillsCombat.Combat60Live)),
        new ProgramTemplate("lesmillspump", "Les Mills Pump", 1,
            days(
                LesMillsPump.Rest, LesMillsPump.PumpChallenge, LesMillsPump.PumpAndBurn,
                LesMillsPump.PumpAndShred, LesMillsPump.PumpRevolution, LesMillsPump.PumpExtreme,
                LesMillsPump.Flow, LesMillsPump.Walk30, LesMillsPump.Walk45, LesMillsPump.Walk60,
                LesMillsPump.HardCoreAbs)),
        new ProgramTemplate("p90x2", "P90X2", 1,
            days(
                P90X2.Rest, P90X2.X2Core, P90X2.Plyocide, P90X2.X2RecoveryMobility,
                P90X2.X2TotalBody, P90X2.X2Yoga, P90X2.X2BalancePower, P90X2.ChestAndBackBalance,
                P90X2.X2ShouldersArms, P90X2.BaseAndBack, P90X2.PAPLower, P90X2.PAPUpper,
                P90X2.X2AbRipper, P90X2.VSculpt, P90X2.X2ChestShouldersTris)),
        new ProgramTemplate("p90x3", "P90X3", 1,
            days(
                P90X3.Rest, P90X3.TotalSynergistics, P90X3.Incinerator, P90X3.TheChallenge,
                P90X3.AgilityX, P90X3.Triometrics, P90X3.Decelerator, P90X3.CVX, P90X3.MMX,
                P90X3.Accelerator, P90X3.X3Yoga, P90X3.PilatesX, P90X3.Isometrix, P90X3.TheWarrior,
                P90X3.EccentricUpper, P90X3.EccentricLower, P90X3.Dynamix, P90X3.ComplexUpper,
                P90X3.ComplexLower, P90X3.FitTest, P90X3.ColdStart, P90X3.X3AbRipper)),
        new ProgramTemplate("p90x", "P90X", 1,
            days(
                P90xWorkout.ChestAndBack, P90xWorkout.AbRipperX, P90xWorkout.CoreSynergistics,
                P90xWorkout.Plyometrics, P90xWorkout.CardioX, P90xWorkout.ShouldersAndArms,
                P90xWorkout.YogaX, P90xWorkout.KenpoX, P90xWorkout.RestX, P90xWorkout.XStretch,
                P90xWorkout.ChestShouldersAndTriceps, P90xWorkout.BackAndBiceps,
                P90xWorkout.LegsAndBack)),
        new ProgramTemplate("piyo", "PiYo", 1,
            days(
                Piyo.AlignTheFundamentals, Piyo.DefineLowerBody, Piyo.DefineUpperBody, Piyo.Sweat,
                Piyo.Core, Piyo.StrengthIntervals, Piyo.Drench, Piyo.Sculpt, Piyo.Buns,
                Piyo.HardcoreOnTheFloor, Piyo.Rest, Piyo.FullBodyBlast, Piyo.StrongLegs)),
        new ProgramTemplate("revabs", "Rev Abs", 1,
            days(
                RevAbs.DayOff, RevAbs.Abcentrics, RevAbs.Capoeira, RevAbs.FireUpYourAbs,
                RevAbs.PowerIntervals, RevAbs.TotalStrength, RevAbs.MercyAbs, RevAbs.RevItUpCardio,
                RevAbs.FatBurningAbs, RevAbs.PowerIntervals2, RevAbs.StrengthAndEndurance,
                RevAbs.MercilessAbs, RevAbs.FullThrottleAbs, RevAbs.FullThrottleIntervals,
                RevAbs.AbAddiction, RevAbs.Ultimate8Pack)),
        new ProgramTemplate("rockinbody", "Rockin Body", 1,
            days(
                RockinBody.Rest, RockinBody.HardCoreAbs, RockinBody.MarkMoveAndGroove,
                RockinBody.PartyExpress, RockinBody.BootyTime, RockinBody.DiscoGroove,
                RockinBody.RockItOut, RockinBody.ShaunTsDanceParty)),
        new ProgramTemplate("rushfit", "Rushfit", 1,
            days(
                RushFitWorkout.StrengthAndEndurance, RushFitWorkout.ExplosivePowerTraining,
                RushFitWorkout.TheFightConditioningWorkout,
                RushFitWorkout.AbdominalStrengthAndCoreConditioning,
                RushFitWorkout.FullBodyStrengthAndConditioning,
                RushFitWorkout.StretchForFlexibility, RushFitWorkout.BalanceAndAgility,
                RushFitWorkout.CardioLevel1, RushFitWorkout.CardioLevel2, RushFitWorkout.RushRest)),
        new ProgramTemplate("spartan", "Sex Spartan Fitness", 1,
            days(
                SexSpartanFitness.Rest, SexSpartanFitness.A, SexSpartanFitness.B,
                SexSpartanFitness.C, SexSpartanFitness.Neck, SexSpartanFitness.Fingers,
                SexSpartanFitness.Penile, SexSpartanFitness.Tongue)),
        new ProgramTemplate("skogg", "Skogg", 1,
            days(
                Skogg.Flow, Skogg.Flow2, Skogg.Flow3, Skogg.Flow4, Skogg.Interval, Skogg.Interval2,
                Skogg.Interval3, Skogg.Interval4, Skogg.Ladder, Skogg.Ladders2, Skogg.Ladders3,
                Skogg.Ladders4, Skogg.Roots, Skogg.Roots1, Skogg.Roots2, Skogg.Roots3, Skogg.Roots4,
                Skogg.Stretch, Skogg.StretchOptional, Skogg.Test, Skogg.Test4, Skogg.Rest,
                Skogg.Skogg101)),
        new ProgramTemplate("supreme90", "Supreme 90", 1,
            days(
                Supreme90.Rest, Supreme90.ChestAndBack, Supreme90.UltimateBall,
                Supreme90.TabataInferno, Supreme90.ShouldersAndArms, Supreme90.CardioChallenge,
                Supreme90.Legs, Supreme90.TotalBody, Supreme90.CoreDynamics, Supreme90.BackAndBis,
                Supreme90.ChestShouldersAndTris, Supreme90.SupremeRockHardAbs)),
        new ProgramTemplate("t25alpha", "T25 Alpha Cycle", 1,
            days(
                T25.Rest, T25.Cardio, T25.Speed10, T25.AbIntervals, T25.LowerFocus,
                T25.TotalBodyCircuit, T25.CoreCardio, T25.Speed20, T25.RiptCircuit, T25.DynamicCore,
                T25.UpperFocus, T25.RiptUp, T25.ExtremeCircuit, T25.ThePyramid, T25.Stretch)),
        new ProgramTemplate("tapout2", "Tapout XT 2", 1,
            days(
                Tapout2.RecoveryAndMobility, Tapout2.Rest, Tapout2.CrossCoreCombat2,
                Tapout2.DrenchXT, Tapout2.FightNightXT, Tapout2.A8PackAbs, Tapout2.TotalBodyXT,
                Tapout2.HurlXT, Tapout2.LegXtreme, Tapout2.BunsAndGuns2, Tapout2.SprawlAndBrawl2)),
        new ProgramTemplate("tapoutxt", "Tapout XT", 1,
            days(
                TapoutXtWorkout.StrengthAndForceUpper, TapoutXtWorkout.PlyoXt,
                TapoutXtWorkout.CrossCoreCombat, TapoutXtWorkout.CompetitionCore,
                TapoutXtWorkout.BunsAndGunsXt, TapoutXtWorkout.YogaXt,
                TapoutXtWorkout.SprawlAndBrawl, TapoutXtWorkout.MuayThai,
                TapoutXtWorkout.RippedConditioning, TapoutXtWorkout.UltimateAbsXt,
                TapoutXtWorkout.CardioXt, TapoutXtWorkout.LegsAndBack, TapoutXtWorkout.TapoutRest)),
        new ProgramTemplate("10mintrainer", "10 Minute Trainer", 1,
            days(
                TenMinuteTrainer.Abs, TenMinuteTrainer.Cardio, TenMinuteTrainer.CoreCardio,
                TenMinuteTrainer.LowerBody, TenMinuteTrainer.TotalBody, TenMinuteTrainer.TotalBody2,
                TenMinuteTrainer.UpperBody, TenMinuteTrainer.YogaFlex)),
        new ProgramTemplate("10mintrainerbonus", "10 Minute Trainer Bonus", 1,
            days(
                TenMinuteTrainerBonus.OneOnOneLowerBody, TenMinuteTrainerBonus.OneOnOneUpperBody,
                TenMinuteTrainerBonus.CardioIntervals, TenMinuteTrainerBonus.FridayNightArms,
                TenMinuteTrainerBonus.ChestAndBack, TenMinuteTrainerBonus.PlyoIntervals)),
        new ProgramTemplate("turbofire", "TurboFire", 1,
            days(
                TurboFire.Rest, TurboFire.Lower10, TurboFire.Lower15, TurboFire.Lower20,
                TurboFire.Lower25, TurboFire.Lower30, TurboFire.Lower35, TurboFire.Lower40,
                TurboFire.Lower45, TurboFire.Lower50, TurboFire.Lower55, TurboFire.Lower60,
                TurboFire.Upper10, TurboFire.Upper15, TurboFire.Upper20, TurboFire.Upper25,
                TurboFire.Upper30, TurboFire.Upper35, TurboFire.Upper40, TurboFire.Upper45,
                TurboFire.Upper50, TurboFire.Upper55, TurboFire.Upper60, TurboFire.Abs10,
                TurboFire.Abs15, TurboFire.Abs20, TurboFire.Abs25, TurboFire.Abs30, TurboFire.Abs35,
                TurboFire.Abs40, TurboFire.Abs45, TurboFire.Abs50, TurboFire.Abs55, TurboFire.Abs60,
                TurboFire.Fire10, TurboFire.Fire10Ez, TurboFire.Fire15, TurboFire.Fire15Ez,
                TurboFire.Fire20, TurboFire.Fire20Ez, TurboFire.Fire25, TurboFire.Fire25Ez,
                TurboFire.Fire30, TurboFire.Fire30Ez, TurboFire.Fire35, TurboFire.Fire35Ez,
                TurboFire.Fire40, TurboFire.Fire40Ez, TurboFire.Fire45, TurboFire.Fire45Ez,
                TurboFire.Fire50, TurboFire.Fire50Ez, TurboFire.Fire55, TurboFire.Fire55Ez,
                TurboFire.Fire60, TurboFire.Fire60Ez, TurboFire.Stretch10, TurboFire.Stretch15,
                TurboFire.Stretch20, TurboFire.Stretch25, TurboFire.Stretch30, TurboFire.Stretch35,
                TurboFire.Stretch40, TurboFire.Stretch45, TurboFire.Stretch50, TurboFire.Stretch55,
                TurboFire.HIIT10, TurboFire.HIIT15, TurboFire.HIIT20, TurboFire.HIIT25,
                TurboFire.HIIT30, TurboFire.HIIT35, TurboFire.HIIT40, TurboFire.HIIT45,
                TurboFire.HIIT50, TurboFire.HIIT55, TurboFire.Core10, TurboFire.Core15,
                TurboFire.Core20, TurboFire.Core25, TurboFire.Core30, TurboFire.Core35,
                TurboFire.Core40, TurboFire.Core45, TurboFire.Core50, TurboFire.Core55,
                TurboFire.Sculpt10, TurboFire.Sculpt15, TurboFire.Sculpt20, TurboFire.Sculpt25,
                TurboFire.Sculpt30, TurboFire.Sculpt35, TurboFire.Sculpt40, TurboFire.Sculpt45,
                TurboFire.Sculpt50, TurboFire.Sculpt55, TurboFire.Tone10, TurboFire.Tone15,
                TurboFire.Tone20, TurboFire.Tone25, TurboFire.Tone30, TurboFire.Tone35,
                TurboFire.Tone40, TurboFire.Tone45, TurboFire.Tone50, TurboFire.Tone55)),
        new ProgramTemplate("turbojam", "Turbo Jam", 1,
            days(
                TurboJam.Rest, TurboJam.LeanAndBurn, TurboJam.TurboSculpt,
                TurboJam.A20MinuteWorkout, TurboJam.CardioParty, TurboJam.AbJam,
                TurboJam.PunchKickAndJam)),
        new ProgramTemplate("21dayfix", "21 Day Fix", 1,
            days(
                TwentyOneDayFix.TotalBodyCardioFix, TwentyOneDayFix.UpperFix,
                TwentyOneDayFix.LowerFix, TwentyOneDayFix.PilatesFix, TwentyOneDayFix.CardioFix,
                TwentyOneDayFix.YogaFix, TwentyOneDayFix.Dirty30, TwentyOneDayFix.FlatAbsFix,
                TwentyOneDayFix.BarreLegs, TwentyOneDayFix.Rest)),
        new ProgramTemplate("22hardcorps", "22 Minute Hard Corps", 1,
            days(
                TwentyTwoMinuteHardCorps.Cardio1, TwentyTwoMinuteHardCorps.Cardio2,
                TwentyTwoMinuteHardCorps.Cardio3, TwentyTwoMinuteHardCorps.Core1,
                TwentyTwoMinuteHardCorps.Core2, TwentyTwoMinuteHardCorps.Resistance1,
                TwentyTwoMinuteHardCorps.Resistance2, TwentyTwoMinuteHardCorps.Resistance3,
                TwentyTwoMinuteHardCorps.FitTest, TwentyTwoMinuteHardCorps.Rest)),
        new ProgramTemplate("ufcfit", "UFC Fit", 1,
            days(
                UfcFit.PowerPunch, UfcFit.CardioCrossTrain, UfcFit.AbAssassin, UfcFit.PowerPull,
                UfcFit.FatFighter, UfcFit.UltimateStretchFlex, UfcFit.PlyoShred, UfcFit.SharkAttack,
                UfcFit.StrikerStrength, UfcFit.GrappleStrength, UfcFit.UltimateFitChallenger,
                UfcFit.UltimateFitChampion, UfcFit.Rest, UfcFit.VICTORY, UfcFit.TakeMeasurements)),
        new ProgramTemplate("asyluminsanity", "Asylum Insanity", 1, AsylumWorkout.ASYLUM_INSANITY),
    };

    /**
     * One row, that is one day, per workout.
     */
    private static Workout[][] days(Workout... workouts) {
        // Allocates only the outer array, and the loop fills each slot. A call with no arguments
        // yields zero rows, which is a template with no days.
        Workout[][] rows = new Workout[workouts.length][];
        // Index i becomes day i of the cycle, so argument order is day order: days(x, y, z) gives
        // {{x}, {y}, {z}}, three one-workout days.
        for (int i = 0; i < workouts.length; i++) {
            // A one-element row keeps the two-dimensional shape ProgramTemplate stores, where a
            // row could hold more than one workout for a day. The other methods read whole rows,
            // never single workouts.
            rows[i] = new Workout[] {workouts[i]};
        }
        // The array goes to the template as is, and the template's getWorkouts hands back this
        // same array.
        return rows;
    }

    /**
     * A new list on each call, sorted by name.
     */
    @Override
    public List<ProgramTemplate> getAllProgramTemplates() {
        // Arrays.asList alone is a view backed by TEMPLATES, so sorting it would reorder the
        // static array and change the order the lookup walks. Copying into an ArrayList keeps the
        // array in declaration order and lets callers add or remove entries. The template objects
        // themselves are shared, not copied.
        List<ProgramTemplate> templates = new ArrayList<ProgramTemplate>(Arrays.asList(TEMPLATES));
        // The order is whatever ProgramTemplateNameComparator defines. Collections.sort is stable,
        // so templates that the comparator ranks equal stay in declaration order.
        Collections.sort(templates, new ProgramTemplateNameComparator());
        // The caller owns this list, and changes to it never reach TEMPLATES.
        return templates;
    }

    /**
     * Looks the template up by its id; null when there is none.
     */
    @Override
    public ProgramTemplate getTemplateForProgramId(String templateId) {
        // Walks all 36 entries in declaration order in the worst case, and the first match wins.
        // The ids written in the array are all distinct, so the order affects only cost.
        for (ProgramTemplate template : TEMPLATES) {
            // Calling equals on the template's id, which is a non-null literal in every entry,
            // means a null templateId matches nothing instead of throwing. Matching is exact and
            // case-sensitive: "asylum" finds Asylum, never Asylum Volume 2, whose id is "asylum2",
            // and "Asylum" finds nothing.
            if (template.getId().equals(templateId)) {
                // Returns the shared instance from TEMPLATES, so every caller asking for the same
                // id gets the identical object.
                return template;
            }
        }
        // Unknown, null and differently cased ids all end here, so callers must handle null.
        return null;
    }

    /**
     * One day per template row for each of the cycles, on consecutive dates from startDate. An
     * unknown template or cycles below 1 give no days.
     */
    @Override
    public List<WorkoutDay> getDaysForProgramId(String templateId, Date startDate, int cycles) {
        // Created before the lookup so that an unknown id yields an empty, modifiable list rather
        // than null.
        List<WorkoutDay> days = new ArrayList<WorkoutDay>();
        // Reuses the id lookup, so the same exact, case-sensitive matching decides whether any
        // days come back.
        ProgramTemplate template = getTemplateForProgramId(templateId);
        // With no template, the start date and cycles are never read, so a null startDate causes
        // nothing on this path.
        if (template == null) {
            return days;
        }
        // This is the template's own row array, not a copy. Each row is one day of a cycle, and
        // its length is the cycle length.
        Workout[][] rows = template.getWorkouts();
        // One flat index i runs over every day of every cycle, and cycles restart by wrapping, not
        // by a nested loop. Example: Asylum Volume 2 has 11 rows, so cycles 2 gives 22 days, with
        // i from 0 to 21. A template with no rows makes the bound 0, so the loop never runs and
        // the modulo below never divides by zero.
        for (int i = 0; i < cycles * rows.length; i++) {
            // Each index gets a new WorkoutDay, so no day object is shared between dates.
            WorkoutDay day = new WorkoutDay();
            // The offset passed with startDate is the flat index itself, so it keeps counting
            // across cycle boundaries. With 11 rows, the first day of the second cycle gets offset
            // 11.
            day.setDate(DateUtil.addDay(startDate, i));
            // i % rows.length picks the row within the cycle: with 11 rows, i = 13 gives row 2,
            // which is AbShredder in Asylum Volume 2. clone gives each day its own copy of the row
            // array, so replacing an entry in one day leaves the template and the other cycles
            // untouched. The clone is shallow, so the Workout objects stay shared.
            day.setWorkouts(rows[i % rows.length].clone());
            // Week and day come from i alone, in fixed blocks of seven whatever the cycle length,
            // and ordinal is i plus one. Example: i = 13 gives week 13 / 7 + 1 = 2, day 13 % 7 + 1
            // = 7 and ordinal 14, which fits WeekAndDay's rule that week 2, day 7 is ordinal 14.
            day.setWeekAndDay(new WeekAndDay(i / 7 + 1, i % 7 + 1, i + 1));
            // Days are appended in index order, so the list runs in order of offset from
            // startDate.
            days.add(day);
        }
        // Holds cycles times the row count entries, for example 22 for two cycles of Asylum Volume
        // 2.
        return days;
    }

    /**
     * Each workout once, by equals, in the order the template first names it.
     */
    @Override
    public List<Workout> getDistinctWorkoutsFromProgramTemplate(ProgramTemplate template) {
        // LinkedHashSet drops repeats by the workouts' equals and hashCode and keeps the order in
        // which each was first added. That gives first-appearance order without a second pass.
        Set<Workout> workouts = new LinkedHashSet<Workout>();
        // A null template gives an empty list instead of throwing.
        if (template != null) {
            // Rows are walked in day order and each row from left to right, so a row with several
            // workouts adds them in that order.
            for (Workout[] row : template.getWorkouts()) {
                // addAll skips workouts already present. Example: rows {x}, {y}, {x, z} yield x,
                // y, z, because the second x is skipped and z keeps its place after y.
                workouts.addAll(Arrays.asList(row));
            }
        }
        // Copies the set into a new list that the caller may change, but the Workout objects are
        // still the template's own.
        return new ArrayList<Workout>(workouts);
    }

    /**
     * The text followed by the workouts' total minutes, or the text alone when they add up to none.
     */
    public static String appendTotalTimeString(String text, Workout[] workouts) {
        // The sum starts at zero, so an empty array leaves the text unchanged.
        int minutes = 0;
        // Every element is read, so the array and its entries must be non-null; a for-each over a
        // null array throws NullPointerException.
        for (Workout workout : workouts) {
            // A plain int sum of each workout's getDurationInMinutes, where entries reporting zero
            // add nothing.
            minutes += workout.getDurationInMinutes();
        }
        // Only a positive total is shown. Example: text "Day 3" with workouts of 30 and 15 minutes
        // gives "Day 3 (45 min)". A total of 0 or less returns the given text object unchanged.
        return minutes > 0 ? String.format("%s (%d min)", text, minutes) : text;
    }
}
