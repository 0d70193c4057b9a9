#!/usr/bin/env python3
"""Finds which source files compile together with the build list, outside Maven and faster than it.

  python3 build/check.py [--add PART] [--out DIR] FILE_OR_DIR...   (paths relative to src/main/java, or absolute)

Compiles the listed files (build/parts/*.txt) plus the candidates with kotlinc, then javac, dropping each
candidate that has an error until the rest compile. Prints the candidates that compile and the first errors of
those that don't. With --add PART, appends the ones that compile to build/parts/PART.txt.
Needs one `mvn compile` first (the libraries' classes in target/lib-classes; it writes target/cp.txt).
"""
import glob, os, re, subprocess, sys

ROOT = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
JAVA = os.path.join(ROOT, "src", "main", "java")
M2 = os.path.expanduser("~/.m2/repository/org/jetbrains/kotlin")
KV = "2.2.21"


def jar(a, v=KV, g=M2):
    return f"{g}/{a}/{v}/{a}-{v}.jar"


def jdk_bin(tool):
    """A JDK 21 or newer, as build/mvn picks it (flexible-adapter's classes are Java 21 bytecode)."""
    homes = [os.environ.get("JAVA_HOME", "")] + sorted(glob.glob("/usr/lib/jvm/temurin-2[1-9]*") +
                                                        glob.glob("/usr/lib/jvm/java-2[1-9]-openjdk-*"))[::-1]
    for home in homes:
        if home and os.path.exists(os.path.join(home, "bin", tool)) and re.search(r"/(temurin|java)-2[1-9]|jdk-?2[1-9]", home + "/"):
            return os.path.join(home, "bin", tool)
    return tool


def listed():
    out = []
    for part in sorted(glob.glob(os.path.join(ROOT, "build", "parts", "*.txt"))):
        out += [l.strip() for l in open(part) if l.strip() and not l.startswith("#")]
    return list(dict.fromkeys(out))


def classpath():
    cp_file = os.path.join(ROOT, "target", "cp.txt")
    if not os.path.exists(cp_file):
        subprocess.run(["mvn", "-q", "-B", "dependency:build-classpath", f"-Dmdep.outputFile={cp_file}"], cwd=ROOT, check=True)
    return os.path.join(ROOT, "target", "lib-classes") + ":" + open(cp_file).read().strip()


def kotlinc(files, cp, out, heap="3500m"):
    compiler_cp = ":".join([jar("kotlin-compiler-embeddable"), jar("kotlin-stdlib"), jar("kotlin-script-runtime"),
                            jar("kotlin-reflect", "1.6.10"), jar("kotlin-daemon-embeddable"),
                            os.path.expanduser("~/.m2/repository/org/jetbrains/kotlinx/kotlinx-coroutines-core-jvm/1.8.0/kotlinx-coroutines-core-jvm-1.8.0.jar"),
                            os.path.expanduser("~/.m2/repository/org/jetbrains/intellij/deps/trove4j/1.0.20200330/trove4j-1.0.20200330.jar"),
                            os.path.expanduser("~/.m2/repository/org/jetbrains/annotations/13.0/annotations-13.0.jar")])
    args = [jdk_bin("java"), f"-Xmx{heap}", "-Xss8m", "-cp", compiler_cp, "org.jetbrains.kotlin.cli.jvm.K2JVMCompiler",
            "-no-stdlib", "-no-reflect", "-jvm-target", "11", "-nowarn", "-cp", cp, "-d", out,
            f"-Xplugin={jar('kotlin-serialization-compiler-plugin-embeddable')}",
            f"-Xplugin={os.path.join(ROOT, 'target', 'kotlin-plugins', 'kotlin-parcelize-compiler.jar')}",
            "-Xnullability-annotations=@android.annotation:ignore"]
    argfile = out + ".args"
    with open(argfile, "w") as f:
        f.write("\n".join(f'"{a}"' for a in args[6:] + files))
    r = subprocess.run(args[:6] + ["@" + argfile], capture_output=True, text=True, cwd=ROOT)
    return r.returncode, r.stdout + r.stderr


def javac(files, cp, out):
    if not files:
        return 0, ""
    argfile = out + ".jargs"
    with open(argfile, "w") as f:
        f.write("\n".join(["-nowarn", "-Xmaxerrs", "100000", "-proc:none", "--release", "17", "-cp", f'"{out}:{cp}"', "-d", out] + files))
    r = subprocess.run([jdk_bin("javac"), "@" + argfile], capture_output=True, text=True, cwd=ROOT)
    return r.returncode, r.stdout + r.stderr


def error_files(text):
    errs = {}
    for m in re.finditer(r"^(?:e: (?:file://)?)?([^\s:]+\.(?:kt|java)):\d+:\d+:? (?:error: )?(.*)$", text, re.M):
        errs.setdefault(os.path.realpath(os.path.join(ROOT, m.group(1))), []).append(m.group(2))
    for m in re.finditer(r"^(/[^\s:]+\.java):\d+: error: (.*)$", text, re.M):
        errs.setdefault(m.group(1), []).append(m.group(2))
    return errs


def one_of_slots(n=2):
    """Waits for one of n compile slots (each kotlinc takes 3.5 GB; helpers share the machine)."""
    import fcntl, time
    while True:
        for i in range(n):
            f = open(f"/tmp/check-slot-{i}.lock", "w")
            try:
                fcntl.flock(f, fcntl.LOCK_EX | fcntl.LOCK_NB)
                return f
            except OSError:
                f.close()
        time.sleep(5)


def main():
    slot = one_of_slots()
    args = sys.argv[1:]
    add = None
    if "--add" in args:
        i = args.index("--add"); add = args[i + 1]; del args[i:i + 2]
    out = os.path.join(ROOT, "target", "check")
    if "--out" in args:
        i = args.index("--out"); out = os.path.abspath(args[i + 1]); del args[i:i + 2]
    cands = []
    for a in args:
        p = a if os.path.isabs(a) else os.path.join(JAVA, a)
        if os.path.isdir(p):
            cands += [f for f in glob.glob(os.path.join(p, "**", "*"), recursive=True) if f.endswith((".kt", ".java"))]
        elif os.path.isfile(p):
            cands.append(p)
    base = [os.path.join(JAVA, f) for f in listed()]
    stubs = [f for f in glob.glob(os.path.join(ROOT, "stubs", "**", "*"), recursive=True) if f.endswith((".kt", ".java"))]
    r = subprocess.run(["python3", os.path.join(ROOT, "build", "android_build.py"), ROOT, "com.evtevan.cities", "-",
                        "--r-only", out + "-res"], capture_output=True, text=True)
    if r.returncode:
        print(r.stdout + r.stderr); sys.exit(1)
    gen = [f for f in glob.glob(os.path.join(out + "-res", "r", "**", "R.java"), recursive=True)]
    cands = sorted(set(os.path.realpath(c) for c in cands) - set(base))
    cp = classpath()
    failed = {}
    while True:
        subprocess.run(["rm", "-rf", out]); os.makedirs(out)
        files = base + stubs + gen + cands
        rc, text = kotlinc([f for f in files], cp, out)
        errs = error_files(text)
        if rc == 0 or errs:
            if not errs:
                jfiles = [f for f in files if f.endswith(".java")]
                rc, text = javac(jfiles, cp, out)
                errs = error_files(text)
                if rc != 0 and not errs:
                    print(text[-3000:]); sys.exit(1)
        else:
            print(text[-3000:]); sys.exit(1)
        if not errs:
            break
        bad = [f for f in errs if f in cands]
        broken_base = [f for f in errs if f not in cands]
        if broken_base and not bad:
            print("files already in the build list (or stubs) fail:")
            for f in broken_base:
                print(" ", f, errs[f][:3])
            sys.exit(1)
        for f in bad:
            failed[f] = errs[f]
        cands = [c for c in cands if c not in errs]
        print(f"[check] dropped {len(bad)}, {len(cands)} candidates left", flush=True)
    for f, e in sorted(failed.items()):
        print("FAIL", os.path.relpath(f, JAVA), "|", "; ".join(e[:2])[:300])
    for c in cands:
        print("OK  ", os.path.relpath(c, JAVA))
    if add and cands:
        with open(os.path.join(ROOT, "build", "parts", f"{add}.txt"), "a") as f:
            f.writelines(os.path.relpath(c, JAVA) + "\n" for c in cands)
        print(f"[check] added {len(cands)} files to build/parts/{add}.txt")


if __name__ == "__main__":
    main()
