// Runs inside Maven (gmavenplus-plugin, phase generate-sources). Does what the Android Gradle
// plugin would do for a Robolectric unit test, with plain Maven + Debian's aapt (v1):
//  (1) unpacks every AAR dependency (transitive too); an AAR whose classes still reference
//      android.support.* is first rewritten to androidx by Jetifier (jetifier-processor, a plugin
//      dependency); the classes of its classes.jar and libs/*.jar go onto the class paths:
//      compile/provided/system-scope AARs into target/classes, runtime/test-scope into
//      target/test-classes;
//  (2) runs aapt on the app's res/ overlaid on every AAR's res/, generating R.java into ${r.dir}
//      for the app package, for ${android.extraPackages} and (--extra-packages) for every package
//      whose R the AAR classes reference (<pkg>/R$<type>); compiles those R.java files itself
//      into target/classes, so that an edit of an app source does not recompile them;
//  (3) packages the resources, compiled manifest and assets into ${resources.apk} and writes
//      com/android/tools/test_config.properties for Robolectric's binary resource mode.
// Needs: project.artifacts resolved (the execute mojo resolves at scope test).
import java.util.zip.ZipFile
import javax.tools.ToolProvider
import org.apache.maven.plugin.MojoExecutionException
import com.android.tools.build.jetifier.core.config.ConfigParser
import com.android.tools.build.jetifier.processor.FileMapping
import com.android.tools.build.jetifier.processor.Processor

def p = project.properties
def prop = { String k -> def v = p.getProperty(k); if (!v) throw new MojoExecutionException("property ${k} is not set"); v }
def buildDir = new File(project.build.directory)
def classesDir = new File(project.build.outputDirectory)
def testClassesDir = new File(project.build.testOutputDirectory)
def aarRoot = new File(buildDir, 'aar')
def jetifiedRoot = new File(buildDir, 'jetified')
def appPackage = prop('android.package')
def ownExtraPackages = (p.getProperty('android.extraPackages') ?: '').split(':').collect { it.trim() }.findAll { it }
def manifest = new File(prop('android.manifest'))
def appRes = new File(prop('android.res'))
def appAssets = new File(prop('android.assets'))
def frameworkRes = new File(prop('android.framework.res'))
def rDir = new File(prop('r.dir'))
def apk = new File(prop('resources.apk'))
def aapt = prop('aapt.executable')
def mainScopes = ['compile', 'provided', 'system'] as Set
if (!frameworkRes.isFile()) throw new MojoExecutionException("${frameworkRes} missing: apt-get install android-framework-res")

// copy entries of a zip into dest; unless overwrite, entries already there are left alone
def unzip = { File zip, File dest, boolean overwrite, Closure<Boolean> accept ->
    int n = 0
    String destPath = dest.canonicalPath + File.separator
    new ZipFile(zip).withCloseable { zf ->
        zf.entries().each { e ->
            if (e.directory || !accept(e.name)) return
            File out = new File(dest, e.name)
            if (!out.canonicalPath.startsWith(destPath)) throw new MojoExecutionException("bad entry ${e.name} in ${zip}")
            if (!overwrite && out.isFile()) return
            out.parentFile.mkdirs()
            zf.getInputStream(e).withCloseable { ins -> out.withOutputStream { os -> os << ins } }
            // keep the entry's time (many AARs store 0): fresh copies must not look "changed" later
            out.setLastModified(e.time > 0 ? e.time : zip.lastModified())
            n++
        }
    }
    n
}

// What the classes of an AAR refer to, from their constant pools (statically compiled: fast)
@groovy.transform.CompileStatic
class ClassScan {
    boolean supportLibrary                       // any reference to android/support/...
    final Set<String> rPackages = new TreeSet<>() // androidx/appcompat/R$styleable -> androidx.appcompat

    ClassScan scanJar(File jar) {
        ZipFile zf = new ZipFile(jar)
        try {
            for (java.util.zip.ZipEntry e : Collections.list(zf.entries())) {
                if (!e.name.endsWith('.class')) continue
                InputStream ins = zf.getInputStream(e)
                try { scanClass(ins.readAllBytes()) } finally { ins.close() }
            }
        } finally {
            zf.close()
        }
        this
    }

    void scanClass(byte[] bytes) {
        DataInputStream d = new DataInputStream(new ByteArrayInputStream(bytes))
        d.readInt(); d.readUnsignedShort(); d.readUnsignedShort()   // magic, minor, major
        int n = d.readUnsignedShort()
        String[] utf8 = new String[n]
        List<Integer> classNames = []
        for (int i = 1; i < n; i++) {
            int tag = d.readUnsignedByte()
            switch (tag) {
                case 1: utf8[i] = d.readUTF(); break
                case 7: classNames << d.readUnsignedShort(); break
                case 8: case 16: case 19: case 20: d.readUnsignedShort(); break
                case 3: case 4: case 9: case 10: case 11: case 12: case 17: case 18: d.readInt(); break
                case 5: case 6: d.readLong(); i++; break
                case 15: d.readUnsignedByte(); d.readUnsignedShort(); break
                default: throw new IllegalStateException("unknown constant pool tag ${tag}")
            }
        }
        for (String u : utf8) if (u != null && u.contains('android/support/')) { supportLibrary = true; break }
        for (Integer idx : classNames) {
            String name = utf8[idx]
            int r = name.lastIndexOf('/R$')
            if (r > 0 && !name.startsWith('[') && name.indexOf('$', r + 3) < 0) {
                String pkg = name.substring(0, r).replace('/', '.')
                if (pkg != 'android' && !pkg.startsWith('android.') && !pkg.startsWith('com.android.internal')) rPackages << pkg
            }
        }
    }
}

def libJars = { File dir ->
    def jars = [new File(dir, 'classes.jar')]
    File libs = new File(dir, 'libs')
    if (libs.isDirectory()) jars += (libs.listFiles().findAll { it.name.endsWith('.jar') }.sort())
    jars.findAll { it.isFile() }
}

// (1) unpack AARs (jetify where needed), classes onto the class paths
def mainAars = []
def mainAarIds = []
Set<String> libRPackages = new TreeSet<>()
def jetified = []
int copied = 0
long tStart = System.nanoTime(), tJetify = 0, tScan = 0
def jetifier = null   // created on first use (loading the default config takes ~1 s)
project.artifacts.findAll { it.type == 'aar' }.sort { it.groupId + ':' + it.artifactId }.each { a ->
    File dir = new File(aarRoot, "${a.groupId}/${a.artifactId}")
    File stamp = new File(dir, '.unpacked')
    String id = "${a.file.absolutePath} ${a.file.length()} ${a.file.lastModified()}"
    boolean fresh = !stamp.isFile() || !stamp.text.startsWith(id) || !new File(dir, '.rpackages').isFile()
    if (fresh) {
        dir.deleteDir()
        dir.mkdirs()
        unzip(a.file, dir, true, { true })
        String how = ''
        long t0 = System.nanoTime()
        ClassScan scan = new ClassScan()
        libJars(dir).each { scan.scanJar(it) }
        tScan += System.nanoTime() - t0
        if (!a.groupId.startsWith('androidx.') && scan.supportLibrary) {
            long t1 = System.nanoTime()
            // rewrite android.support.* -> androidx.* in classes, layouts and manifest of the AAR
            File out = new File(jetifiedRoot, "${a.groupId}/${a.file.name}")
            out.parentFile.mkdirs()
            if (jetifier == null) {
                def cfg = ConfigParser.INSTANCE.loadDefaultConfig()
                // Kotlin companion object: in Groovy, Processor.Companion names the nested CLASS,
                // so take the static field's value
                def companion = Processor.getField('Companion').get(null)
                jetifier = companion.createProcessor3(cfg, false, false, true, false, false, null)
            }
            jetifier.transform2([new FileMapping(a.file, out)] as Set, true, false)
            if (!out.isFile()) throw new MojoExecutionException("jetifier wrote no ${out}")
            dir.deleteDir()
            dir.mkdirs()
            unzip(out, dir, true, { true })
            scan = new ClassScan()
            libJars(dir).each { scan.scanJar(it) }
            if (scan.supportLibrary) log.warn("${a.id}: still references android.support after jetifier")
            how = ' jetified'
            tJetify += System.nanoTime() - t1
        }
        new File(dir, '.rpackages').text = scan.rPackages.join('\n')
        stamp.text = id + how
    }
    if (stamp.text.endsWith(' jetified')) jetified << a.artifactId
    File rPackagesFile = new File(dir, '.rpackages')
    boolean main = a.scope in mainScopes
    File target = main ? classesDir : testClassesDir
    libJars(dir).each { j ->
        copied += unzip(j, target, fresh, { String n -> n != 'META-INF/MANIFEST.MF' && !n.startsWith('META-INF/versions/') })
    }
    if (main) {
        mainAars << dir
        mainAarIds << "${a.id} ${stamp.text}"
        libRPackages.addAll(rPackagesFile.readLines().findAll { it })
    }
}
log.info("AARs: ${mainAars.size()} main + ${project.artifacts.count { it.type == 'aar' } - mainAars.size()} test; " +
        "${copied} class files (re)copied; jetified: ${jetified.join(', ') ?: 'none'} " +
        String.format('(%.1f s: jetifier %.1f s, class scans %.1f s)', (System.nanoTime() - tStart) / 1e9, tJetify / 1e9, tScan / 1e9))

// (2)+(3) aapt: R.java for the app, its extra packages and the library packages, and the resources apk
def resDirs = mainAars.collect { new File(it, 'res') }.findAll { it.isDirectory() && it.list().length > 0 }
def assetDirs = mainAars.collect { new File(it, 'assets') }.findAll { it.isDirectory() && it.list().length > 0 }
def extraPackages = (ownExtraPackages + libRPackages).findAll { it && it != appPackage }.unique()

def cmd = [aapt, 'package', '-f', '-m', '--auto-add-overlay',
           '-M', manifest.path,
           '-I', frameworkRes.path,
           '-S', appRes.path] +
          resDirs.collectMany { ['-S', it.path] } +
          (appAssets.isDirectory() ? ['-A', appAssets.path] : []) +
          assetDirs.collectMany { ['-A', it.path] } +
          ['-J', rDir.path, '-F', apk.path] +
          (extraPackages ? ['--extra-packages', extraPackages.join(':')] : [])

// up to date when the command and the AAR set are unchanged and no input is newer than the apk
File cmdFile = new File(buildDir, 'aapt.cmd')
String signature = (cmd + mainAarIds).join('\n')
Closure<Long> newest
newest = { File f -> f.exists() ? (f.isDirectory() ? ([f.lastModified()] + f.listFiles().collect { newest(it) }).max() : f.lastModified()) : 0L }
long inputsTime = ([manifest, appRes, appAssets, frameworkRes] + resDirs + assetDirs).collect { newest(it) }.max()
boolean upToDate = apk.isFile() && cmdFile.isFile() && cmdFile.text == signature &&
        new File(rDir, appPackage.replace('.', '/') + '/R.java').isFile() && apk.lastModified() >= inputsTime
if (upToDate) {
    log.info("aapt: up to date (${apk.name})")
} else {
    rDir.deleteDir()
    rDir.mkdirs()
    apk.parentFile.mkdirs()
    log.info("aapt: ${resDirs.size()} AAR res dirs, extra packages: ${extraPackages.join(':')}")
    log.debug(cmd.join(' '))
    Process proc
    try {
        proc = new ProcessBuilder(cmd.collect { it.toString() }).redirectErrorStream(true).start()
    } catch (IOException e) {
        throw new MojoExecutionException("cannot run ${aapt} (apt-get install aapt): ${e.message}", e)
    }
    def output = proc.inputStream.text
    int rc = proc.waitFor()
    if (rc != 0) {
        log.error(output.trim())
        throw new MojoExecutionException("aapt failed (exit ${rc}): ${output.trim()}\ncommand: ${cmd.join(' ')}")
    }
    if (output.trim()) log.info(output.trim())
    cmdFile.text = signature
}

// Compile the R classes here instead of adding ${r.dir} as a source root: each is ~17k lines and
// maven-compiler-plugin recompiles all its sources on any change.
// javac inlines R ids into the app's classes, and the compiler plugin does not notice new files in
// its own output directory: so when R changes, delete the class files of the app's sources
// (stale sources -> the plugin recompiles the module; test classes follow as "changed dependency").
File appRClass = new File(classesDir, appPackage.replace('.', '/') + '/R.class')
if (!upToDate || !appRClass.isFile()) {
    int dropped = 0
    project.compileSourceRoots.collect { new File(it) }.findAll { it.isDirectory() && it != rDir }.each { root ->
        root.eachFileRecurse(groovy.io.FileType.FILES) { f ->
            if (!f.name.endsWith('.java')) return
            String rel = root.toPath().relativize(f.toPath()).toString()
            if (new File(classesDir, rel.substring(0, rel.length() - 5) + '.class').delete()) dropped++
        }
    }
    def javac = ToolProvider.getSystemJavaCompiler()
    if (javac == null) throw new MojoExecutionException('no system Java compiler: run Maven on a JDK')
    def rSources = []
    rDir.eachFileRecurse(groovy.io.FileType.FILES) { if (it.name.endsWith('.java')) rSources << it.path }
    classesDir.mkdirs()
    def err = new ByteArrayOutputStream()
    String release = p.getProperty('maven.compiler.release') ?: '17'
    int rc = javac.run(null, null, err, (['--release', release, '-nowarn', '-encoding', 'UTF-8', '-proc:none',
                                          '-implicit:none', '-d', classesDir.path] + rSources) as String[])
    if (rc != 0) throw new MojoExecutionException("javac of R classes failed: ${err}")
    log.info("R: ${rSources.size()} classes compiled (app + ${extraPackages.size()} extra packages)" +
            (dropped ? "; ${dropped} app class files deleted for recompilation" : ''))
}

// Robolectric reads com/android/tools/test_config.properties from the test class path
File cfgFile = new File(testClassesDir, 'com/android/tools/test_config.properties')
String cfgText = [
        "android_merged_manifest=${manifest.absolutePath}",
        "android_resource_apk=${apk.absolutePath}",
        "android_custom_package=${appPackage}",
].join('\n') + '\n'
if (!cfgFile.isFile() || cfgFile.text != cfgText) {
    cfgFile.parentFile.mkdirs()
    cfgFile.text = cfgText
}
